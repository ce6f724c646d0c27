package welrario.all.language.translator.free;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionCloudTextRecognizerOptions;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.yalantis.ucrop.UCrop;

import id.zelory.compressor.Compressor;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the navigation listener so that drawer item taps reach onNavigationItemSelected,
 * registered on the NavigationView in onCreate.
 */
public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    Toolbar toolbar;
    FloatingActionButton searchButton, micButton, speakInputButton, copyButton, shareButton, favoriteButton, pasteButton, speakOutputButton, removeButton, cameraButton;
    ImageView swapButton;
    EditText inputText;
    TextView outputText;
    ProgressBar progressBar;
    FavoritesDb historyDb;
    Spinner fromSpinner, toSpinner;
    /**
     * Current spinner indices into the three parallel language arrays below. Each spinner listener
     * updates its index, and resetFields swaps the two.
     */
    int leftPosition, rightPosition;
    AppPreferences appPrefs;
    /**
     * Each engine is built fresh on every speak tap by initInputSpeech or initOutputSpeech and
     * stopped and shut down in onPause, onStop and onDestroy.
     */
    private TextToSpeech outputTts;
    private TextToSpeech inputTts;

    public SharedPreferences sharedPreferences;
    AdView bottomAdView, topAdView;
    FrameLayout topBannerLayout;
    LinearLayout bottomLayout;
    /**
     * Shared between recognizeImageText and its success and failure callbacks, which dismiss it
     * when recognition ends.
     */
    ProgressDialog progressDialog;
    /**
     * Set from the image picker result in onActivityResult. startImageCrop reads its name to build
     * the crop output file name.
     */
    Image selectedImage;
    /**
     * Speech codes read at the same index as the spinner position. saveLeftLanguage and
     * saveRightLanguage copy the entry into AppState.sourceSpeechCode and targetSpeechCode, which
     * voice input and text to speech use.
     */
    String[] speechLanguageCodes = {"af-ZA", "af-ZA", "af-ZA", "agq", "agq-CM", "ak", "ak-GH", "sq", "sq-AL", "am-ET", "am-ET", "ar", "ar-DZ", "ar-BH", "ar-EG", "ar-IQ", "ar-JO", "ar-KW", "ar-LB", "ar-LY", "ar-MA", "ar-OM", "ar-QA", "ar-SA", "ar-SD", "ar-SY", "ar-TN", "ar-AE", "ar-001", "ar-YE", "hy-AM", "hy-AM", "as", "as-IN", "asa", "asa-TZ", "az-AZ", "az-AZ", "az-AZ", "az-AZ", "az-AZ", "ksf", "ksf-CM", "bm", "bm-ML", "bas", "bas-CM", "eu-ES", "eu-ES", "be", "be-BY", "bem", "bem-ZM", "bez", "bez-TZ", "bn-BD", "bn-BD", "bn-IN", "brx", "brx-IN", "bs", "bs-BA", "br", "br-FR", "bg-BG", "bg-BG", "my", "my-MM", "ca-ES", "ca-ES", "tzm", "tzm-Latn", "tzm-Latn-MA", "chr", "chr-US", "cgg", "cgg-UG", "zh", "zh-HK", "zh", "zh-HK", "zh-Hans-MO", "zh-Hans-SG", "zh-TW", "yue-Hant-HK", "zh-Hant-MO", "zh-TW", "swc", "swc-CD", "kw", "kw-GB", "hr-HR", "hr-HR", "cs-CZ", "cs-CZ", "da-DK", "da-DK", "dua", "dua-CM", "nl-NL", "nl-AW", "nl-BE", "nl-CW", "nl-NL", "nl-SX", "ebu", "ebu-KE", "en", "en-AS", "en-AU", "en-BB", "en-BE", "en-BZ", "en-BM", "en-BW", "en-CA", "en-GU", "en-GY", "en-HK", "en-IN", "en-IE", "en-JM", "en-MT", "en-MH", "en-MU", "en-NA", "en-NZ", "en-MP", "en-PK", "en-PH", "en-SG", "en-ZA", "en-TT", "en-UM", "en-VI", "en-GB", "en-US", "en-US", "en-ZW", "eo", "et", "et-EE", "ee", "ee-GH", "ee-TG", "ewo", "ewo-CM", "fo", "fo-FO", "fil-PH", "fil-PH", "fi-FI", "fi-FI", "fr", "fr-BE", "fr-BJ", "fr-BF", "fr-BI", "fr-CM", "fr-CA", "fr-CF", "fr-TD", "fr-KM", "fr-CG", "fr-CD", "fr-CI", "fr-DJ", "fr-GQ", "fr-FR", "fr-GF", "fr-GA", "fr-GP", "fr-GN", "fr-LU", "fr-MG", "fr-ML", "fr-MQ", "fr-YT", "fr-MC", "fr-NE", "fr-RW", "fr-RE", "fr-BL", "fr-MF", "fr-SN", "fr-CH", "fr-TG", "ff", "ff-SN", "gl-ES", "gl-ES", "lg", "lg-UG", "ka-GE", "ka-GE", "de-DE", "de-DE", "de-DE", "de-DE", "de-DE", "de-DE", "de-DE", "el-GR", "el-CY", "el-GR", "gu-IN", "gu-IN", "guz", "guz-KE", "ha", "ha-Latn", "ha-Latn-GH", "ha-Latn-NE", "ha-Latn-NG", "haw", "haw-US", "he-IL", "he-IL", "hi-IN", "hi-IN", "hu-HU", "hu-HU", "is-IS", "is-IS", "ig", "ig-NG", "id-ID", "id-ID", "ga", "ga-IE", "it-IT", "it-IT", "it-CH", "ja-JP", "ja-JP", "dyo", "dyo-SN", "kea", "kea-CV", "kab", "kab-DZ", "kl", "kl-GL", "kln", "kln-KE", "kam", "kam-KE", "kn-IN", "kn-IN", "kk", "kk-Cyrl", "kk-Cyrl-KZ", "km-KH", "km-KH", "ki", "ki-KE", "rw", "rw-RW", "kok", "kok-IN", "ko-KR", "ko-KR", "khq", "khq-ML", "ses", "ses-ML", "nmg", "nmg-CM", "lag", "lag-TZ", "lv-LV", "lv-LV", "ln", "ln-CG", "ln-CD", "lt-LT", "lt-LT", "lu", "lu-CD", "luo", "luo-KE", "luy", "luy-KE", "mk", "mk-MK", "jmc", "jmc-TZ", "mgh", "mgh-MZ", "kde", "kde-TZ", "mg", "mg-MG", "ms-MY", "ms-MY", "ms-MY", "ml-IN", "ml-IN", "mt", "mt-MT", "gv", "gv-GB", "mr-IN", "mr-IN", "mas", "mas-KE", "mas-TZ", "mer", "mer-KE", "mfe", "mfe-MU", "mua", "mua-CM", "naq", "naq-NA", "ne-NP", "ne-NP", "ne-NP", "nd", "nd-ZW", "nb-NO", "nb-NO", "nn", "nn-NO", "nus", "nus-SD", "nyn", "nyn-UG", "or", "or-IN", "om", "om-ET", "om-KE", "ps", "ps-AF", "fa-IR", "fa-AF", "fa-IR", "pl-PL", "pl-PL", "pt-BR", "pt-AO", "pt-BR", "pt-GW", "pt-MZ", "pt-PT", "pt-ST", "pa", "pa-Arab", "pa-Arab_PK", "pa-Guru", "pa-Guru-IN", "fil-PH", "ro-RO", "ro-MD", "ro-RO", "rm", "rm-CH", "rof", "rof-TZ", "rn", "rn-BI", "ru-RU", "ru-MD", "ru-RU", "ru-UA", "rwk", "rwk-TZ", "saq", "saq-KE", "sg", "sg-CF", "sbp", "sbp-TZ", "seh", "she-MZ", "sr-RS", "sr-RS", "sr-RS", "sr-RS", "sr-RS", "sr-RS", "sr-RS", "sr-RS", "sr-RS", "ksb", "ksb-TZ", "sn", "sn-ZW", "ii", "ii-CN", "si-LK", "si-LK", "sk-SK", "sk-SK", "sl-SI", "sl-SI", "xog", "xog-UG", "so", "so-DJ", "so-ET", "so-KE", "so-SO", "es", "es-AR", "es-BO", "es-CL", "es-CO", "es-CR", "es-DO", "es-EC", "es-SV", "es-GQ", "es-GT", "es-HN", "es-419", "es-MX", "es-NI", "es-PA", "es-PY", "es-PE", "es-PR", "es-ES", "es-US", "es-UY", "es-VE", "sw", "sw-KE", "sw-TZ", "sv-SE", "sv-FI", "sv-SE", "gsw", "gsw-CH", "tl", "shi", "shi-Latn", "shi-Latn-MA", "shi-Tfng", "shi-Tfng-MA", "dav", "dav-KE", "ta-IN", "ta-IN", "ta-LK", "twq", "twq-NE", "te-IN", "te-IN", "teo", "teo-KE", "teo-UG", "th-TH", "th-TH", "bo", "bo-CN", "bo-IN", "ti", "ti-ER", "ti-ET", "to", "to-TO", "tr-TR", "tr-TR", "uk-UA", "uk-UA", "ur-PK", "ur-IN", "ur-PK", "uz", "uz-Arab", "uz-Arab-AF", "uz-Cyrl", "uz-Cyrl-UZ", "uz-Latn", "uz-Latn-UZ", "vai", "vai-Latn", "vai-Latn-LR", "vai-Vaii", "vai-Vaii-LR", "vi-VN", "vi-VN", "vun", "vun-TZ", "cy", "cy-GB", "yav", "yav-CM", "yo", "yo-NG", "dje", "dje-NE", "zu-ZA", "zu-ZA", "ht", "tk", "tg", "tw", "jv-ID", "lo-LA", "su-ID", "ta-SG", "ta-MY"};
    /**
     * Display names that both spinner adapters show. A spinner position indexes this array and, at
     * the same index, localeCodes and speechLanguageCodes.
     */
    String[] languageNames = {"Afrikaans", "Afrikaans (Namibia)", "Afrikaans (South Africa)", "Aghem", "Aghem (Cameroon)", "Akan", "Akan (Ghana)", "Albanian", "Albanian (Albania)", "Amharic", "Amharic (Ethiopia)", "Arabic", "Arabic (Algeria)", "Arabic (Bahrain)", "Arabic (Egypt)", "Arabic (Iraq)", "Arabic (Jordan)", "Arabic (Kuwait)", "Arabic (Lebanon)", "Arabic (Libya)", "Arabic (Morocco)", "Arabic (Oman)", "Arabic (Qatar)", "Arabic (Saudi Arabia)", "Arabic (Sudan)", "Arabic (Syria)", "Arabic (Tunisia)", "Arabic (United Arab Emirates)", "Arabic (World)", "Arabic (Yemen)", "Armenian", "Armenian (Armenia)", "Assamese", "Assamese (India)", "Asu", "Asu (Tanzania)", "Azerbaijani", "Azerbaijani (Cyrillic)", "Azerbaijani (Cyrillic, Azerbaijan)", "Azerbaijani (Latin)", "Azerbaijani (Latin, Azerbaijan)", "Bafia", "Bafia (Cameroon)", "Bambara", "Bambara (Mali)", "Basaa", "Basaa (Cameroon)", "Basque", "Basque (Spain)", "Belarusian", "Belarusian (Belarus)", "Bemba", "Bemba (Zambia)", "Bena", "Bena (Tanzania)", "Bengali", "Bengali (Bangladesh)", "Bengali (India)", "Bodo", "Bodo (India)", "Bosnian", "Bosnian (Bosnia and Herzegovina)", "Breton", "Breton (France)", "Bulgarian", "Bulgarian (Bulgaria)", "Burmese", "Burmese (Myanmar [Burma])", "Catalan", "Catalan (Spain)", "Central Morocco Tamazight", "Central Morocco Tamazight (Latin)", "Central Morocco Tamazight (Latin, Morocco)", "Cherokee", "Cherokee (United States)", "Chiga", "Chiga (Uganda)", "Chinese", "Chinese (Simplified)", "Chinese (Simplified, China)", "Chinese (Simplified, Hong Kong SAR China)", "Chinese (Simplified, Macau SAR China)", "Chinese (Simplified, Singapore)", "Chinese (Traditional)", "Chinese (Traditional, Hong Kong SAR China)", "Chinese (Traditional, Macau SAR China)", "Chinese (Traditional, Taiwan)", "Congo Swahili", "Congo Swahili (Congo - Kinshasa)", "Cornish", "Cornish (United Kingdom)", "Croatian", "Croatian (Croatia)", "Czech", "Czech (Czech Republic)", "Danish", "Danish (Denmark)", "Duala", "Duala (Cameroon)", "Dutch", "Dutch (Aruba)", "Dutch (Belgium)", "Dutch (Curaçao)", "Dutch (Netherlands)", "Dutch (Sint Maarten)", "Embu", "Embu (Kenya)", "English", "English (American Samoa)", "English (Australia)", "English (Barbados)", "English (Belgium)", "English (Belize)", "English (Bermuda)", "English (Botswana)", "English (Canada)", "English (Guam)", "English (Guyana)", "English (Hong Kong SAR China)", "English (India)", "English (Ireland)", "English (Jamaica)", "English (Malta)", "English (Marshall Islands)", "English (Mauritius)", "English (Namibia)", "English (New Zealand)", "English (Northern Mariana Islands)", "English (Pakistan)", "English (Philippines)", "English (Singapore)", "English (South Africa)", "English (Trinidad and Tobago)", "English (U.S. Minor Outlying Islands)", "English (U.S. Virgin Islands)", "English (United Kingdom)", "English (United States)", "English (United States, Computer)", "English (Zimbabwe)", "Esperanto", "Estonian", "Estonian (Estonia)", "Ewe", "Ewe (Ghana)", "Ewe (Togo)", "Ewondo", "Ewondo (Cameroon)", "Faroese", "Faroese (Faroe Islands)", "Filipino", "Filipino (Philippines)", "Finnish", "Finnish (Finland)", "French", "French (Belgium)", "French (Benin)", "French (Burkina Faso)", "French (Burundi)", "French (Cameroon)", "French (Canada)", "French (Central African Republic)", "French (Chad)", "French (Comoros)", "French (Congo - Brazzaville)", "French (Congo - Kinshasa)", "French (Côte d’Ivoire)", "French (Djibouti)", "French (Equatorial Guinea)", "French (France)", "French (French Guiana)", "French (Gabon)", "French (Guadeloupe)", "French (Guinea)", "French (Luxembourg)", "French (Madagascar)", "French (Mali)", "French (Martinique)", "French (Mayotte)", "French (Monaco)", "French (Niger)", "French (Rwanda)", "French (Réunion)", "French (Saint Barthélemy)", "French (Saint Martin)", "French (Senegal)", "French (Switzerland)", "French (Togo)", "Fulah", "Fulah (Senegal)", "Galician", "Galician (Spain)", "Ganda", "Ganda (Uganda)", "Georgian", "Georgian (Georgia)", "German", "German (Austria)", "German (Belgium)", "German (Germany)", "German (Liechtenstein)", "German (Luxembourg)", "German (Switzerland)", "Greek", "Greek (Cyprus)", "Greek (Greece)", "Gujarati", "Gujarati (India)", "Gusii", "Gusii (Kenya)", "Hausa", "Hausa (Latin)", "Hausa (Latin, Ghana)", "Hausa (Latin, Niger)", "Hausa (Latin, Nigeria)", "Hawaiian", "Hawaiian (United States)", "Hebrew", "Hebrew (Israel)", "Hindi", "Hindi (India)", "Hungarian", "Hungarian (Hungary)", "Icelandic", "Icelandic (Iceland)", "Igbo", "Igbo (Nigeria)", "Indonesian", "Indonesian (Indonesia)", "Irish", "Irish (Ireland)", "Italian", "Italian (Italy)", "Italian (Switzerland)", "Japanese", "Japanese (Japan)", "Jola-Fonyi", "Jola-Fonyi (Senegal)", "Kabuverdianu", "Kabuverdianu (Cape Verde)", "Kabyle", "Kabyle (Algeria)", "Kalaallisut", "Kalaallisut (Greenland)", "Kalenjin", "Kalenjin (Kenya)", "Kamba", "Kamba (Kenya)", "Kannada", "Kannada (India)", "Kazakh", "Kazakh (Cyrillic)", "Kazakh (Cyrillic, Kazakhstan)", "Khmer", "Khmer (Cambodia)", "Kikuyu", "Kikuyu (Kenya)", "Kinyarwanda", "Kinyarwanda (Rwanda)", "Konkani", "Konkani (India)", "Korean", "Korean (South Korea)", "Koyra Chiini", "Koyra Chiini (Mali)", "Koyraboro Senni", "Koyraboro Senni (Mali)", "Kwasio", "Kwasio (Cameroon)", "Langi", "Langi (Tanzania)", "Latvian", "Latvian (Latvia)", "Lingala", "Lingala (Congo - Brazzaville)", "Lingala (Congo - Kinshasa)", "Lithuanian", "Lithuanian (Lithuania)", "Luba-Katanga", "Luba-Katanga (Congo - Kinshasa)", "Luo", "Luo (Kenya)", "Luyia", "Luyia (Kenya)", "Macedonian", "Macedonian (Macedonia)", "Machame", "Machame (Tanzania)", "Makhuwa-Meetto", "Makhuwa-Meetto (Mozambique)", "Makonde", "Makonde (Tanzania)", "Malagasy", "Malagasy (Madagascar)", "Malay", "Malay (Brunei)", "Malay (Malaysia)", "Malayalam", "Malayalam (India)", "Maltese", "Maltese (Malta)", "Manx", "Manx (United Kingdom)", "Marathi", "Marathi (India)", "Masai", "Masai (Kenya)", "Masai (Tanzania)", "Meru", "Meru (Kenya)", "Morisyen", "Morisyen (Mauritius)", "Mundang", "Mundang (Cameroon)", "Nama", "Nama (Namibia)", "Nepali", "Nepali (India)", "Nepali (Nepal)", "North Ndebele", "North Ndebele (Zimbabwe)", "Norwegian Bokmål", "Norwegian Bokmål (Norway)", "Norwegian Nynorsk", "Norwegian Nynorsk (Norway)", "Nuer", "Nuer (Sudan)", "Nyankole", "Nyankole (Uganda)", "Oriya", "Oriya (India)", "Oromo", "Oromo (Ethiopia)", "Oromo (Kenya)", "Pashto", "Pashto (Afghanistan)", "Persian", "Persian (Afghanistan)", "Persian (Iran)", "Polish", "Polish (Poland)", "Portuguese", "Portuguese (Angola)", "Portuguese (Brazil)", "Portuguese (Guinea-Bissau)", "Portuguese (Mozambique)", "Portuguese (Portugal)", "Portuguese (São Tomé and Príncipe)", "Punjabi", "Punjabi (Arabic)", "Punjabi (Arabic, Pakistan)", "Punjabi (Gurmukhi)", "Punjabi (Gurmukhi, India)", "Philippines", "Romanian", "Romanian (Moldova)", "Romanian (Romania)", "Romansh", "Romansh (Switzerland)", "Rombo", "Rombo (Tanzania)", "Rundi", "Rundi (Burundi)", "Russian", "Russian (Moldova)", "Russian (Russia)", "Russian (Ukraine)", "Rwa", "Rwa (Tanzania)", "Samburu", "Samburu (Kenya)", "Sango", "Sango (Central African Republic)", "Sangu", "Sangu (Tanzania)", "Sena", "Sena (Mozambique)", "Serbian", "Serbian (Cyrillic)", "Serbian (Cyrillic, Bosnia and Herzegovina)", "Serbian (Cyrillic, Montenegro)", "Serbian (Cyrillic, Serbia)", "Serbian (Latin)", "Serbian (Latin, Bosnia and Herzegovina)", "Serbian (Latin, Montenegro)", "Serbian (Latin, Serbia)", "Shambala", "Shambala (Tanzania)", "Shona", "Shona (Zimbabwe)", "Sichuan Yi", "Sichuan Yi (China)", "Sinhala", "Sinhala (Sri Lanka)", "Slovak", "Slovak (Slovakia)", "Slovenian", "Slovenian (Slovenia)", "Soga", "Soga (Uganda)", "Somali", "Somali (Djibouti)", "Somali (Ethiopia)", "Somali (Kenya)", "Somali (Somalia)", "Spanish", "Spanish (Argentina)", "Spanish (Bolivia)", "Spanish (Chile)", "Spanish (Colombia)", "Spanish (Costa Rica)", "Spanish (Dominican Republic)", "Spanish (Ecuador)", "Spanish (El Salvador)", "Spanish (Equatorial Guinea)", "Spanish (Guatemala)", "Spanish (Honduras)", "Spanish (Latin America)", "Spanish (Mexico)", "Spanish (Nicaragua)", "Spanish (Panama)", "Spanish (Paraguay)", "Spanish (Peru)", "Spanish (Puerto Rico)", "Spanish (Spain)", "Spanish (United States)", "Spanish (Uruguay)", "Spanish (Venezuela)", "Swahili", "Swahili (Kenya)", "Swahili (Tanzania)", "Swedish", "Swedish (Finland)", "Swedish (Sweden)", "Swiss German", "Swiss German (Switzerland)", "Tagalog", "Tachelhit", "Tachelhit (Latin)", "Tachelhit (Latin, Morocco)", "Tachelhit (Tifinagh)", "Tachelhit (Tifinagh, Morocco)", "Taita", "Taita (Kenya)", "Tamil", "Tamil (India)", "Tamil (Sri Lanka)", "Tasawaq", "Tasawaq (Niger)", "Telugu", "Telugu (India)", "Teso", "Teso (Kenya)", "Teso (Uganda)", "Thai", "Thai (Thailand)", "Tibetan", "Tibetan (China)", "Tibetan (India)", "Tigrinya", "Tigrinya (Eritrea)", "Tigrinya (Ethiopia)", "Tongan", "Tongan (Tonga)", "Turkish", "Turkish (Turkey)", "Ukrainian", "Ukrainian (Ukraine)", "Urdu", "Urdu (India)", "Urdu (Pakistan)", "Uzbek", "Uzbek (Arabic)", "Uzbek (Arabic, Afghanistan)", "Uzbek (Cyrillic)", "Uzbek (Cyrillic, Uzbekistan)", "Uzbek (Latin)", "Uzbek (Latin, Uzbekistan)", "Vai", "Vai (Latin)", "Vai (Latin, Liberia)", "Vai (Vai)", "Vai (Vai, Liberia)", "Vietnamese", "Vietnamese (Vietnam)", "Vunjo", "Vunjo (Tanzania)", "Welsh", "Welsh (United Kingdom)", "Yangben", "Yangben (Cameroon)", "Yoruba", "Yoruba (Nigeria)", "Zarma", "Zarma (Niger)", "Zulu", "Zulu (South Africa)", "Haitian Creole", "Turkmen", "Tajik", "Twi", "Javanese (Indonesia)", "Lao (Laos)", "Sundanese (Indonesia)", "Tamil (Singapore)", "Tamil (Malaysia)"};
    /**
     * Language codes at the same index as the spinner position. The chosen entry becomes
     * AppState.defaultSourceLang or defaultTargetLang, which go into both translation URLs, the
     * history rows and the text recognition hints.
     */
    String[] localeCodes = {"af", "af_NA", "af_ZA", "agq", "agq_CM", "ak", "ak_GH", "sq", "sq_AL", "am", "am_ET", "ar", "ar_DZ", "ar_BH", "ar_EG", "ar_IQ", "ar_JO", "ar_KW", "ar_LB", "ar_LY", "ar_MA", "ar_OM", "ar_QA", "ar_SA", "ar_SD", "ar_SY", "ar_TN", "ar_AE", "ar_001", "ar_YE", "hy", "hy_AM", "as", "as_IN", "asa", "asa_TZ", "az", "az_Cyrl", "az_Cyrl_AZv", "az_Latn", "az_Latn_AZ", "ksf", "ksf_CM", "bm", "bm_ML", "bas", "bas_CM", "eu", "eu_ES", "be", "be_BY", "bem", "bem_ZM", "bez", "bez_TZ", "bn", "bn_BD", "bn_IN", "brx", "brx_IN", "bs", "bs_BA", "br", "br_FR", "bg", "bg_BG", "my", "my_MM", "ca", "ca_ES", "tzm", "tzm_Latn", "tzm_Latn_MA", "chr", "chr_US", "cgg", "cgg_UG", "zh", "zh_Hans", "zh_Hans_CN", "zh_Hans_HK", "zh_Hans_MO", "zh_Hans_SG", "zh_Hant", "zh_Hant_HK", "zh_Hant_MO", "zh_Hant_TW", "swc", "swc_CD", "kw", "kw_GB", "hr", "hr_HR", "cs", "cs_CZ", "da", "da_DK", "dua", "dua_CM", "nl", "nl_AW", "nl_BE", "nl_CW", "nl_NL", "nl_SX", "ebu", "ebu_KE", "en", "en_AS", "en_AU", "en_BB", "en_BE", "en_BZ", "en_BM", "en_BW", "en_CA", "en_GU", "en_GY", "en_HK", "en_IN", "en_IE", "en_JM", "en_MT", "en_MH", "en_MU", "en_NA", "en_NZ", "en_MP", "en_PK", "en_PH", "en_SG", "en_ZA", "en_TT", "en_UM", "en_VI", "en_GB", "en_US", "en_US_POSIX", "en_ZW", "eo", "et", "et_EE", "ee", "ee_GH", "ee_TG", "ewo", "ewo_CM", "fo", "fo_FO", "fil", "fil_PH", "fi", "fi_FI", "fr", "fr_BE", "fr_BJ", "fr_BF", "fr_BI", "fr_CM", "fr_CA", "fr_CF", "fr_TD", "fr_KM", "fr_CG", "fr_CD", "fr_CI", "fr_DJ", "fr_GQ", "fr_FR", "fr_GF", "fr_GA", "fr_GP", "fr_GN", "fr_LU", "fr_MG", "fr_ML", "fr_MQ", "fr_YT", "fr_MC", "fr_NE", "fr_RW", "fr_RE", "fr_BL", "fr_MF", "fr_SN", "fr_CH", "fr_TG", "ff", "ff_SN", "gl", "gl_ES", "lg", "lg_UG", "ka", "ka_GE", "de", "de_AT", "de_BE", "de_DE", "de_LI", "de_LU", "de_CH", "el", "el_CY", "el_GR", "gu", "gu_IN", "guz", "guz_KE", "ha", "ha_Latn", "ha_Latn_GH", "ha_Latn_NE", "ha_Latn_NG", "haw", "haw_US", "he", "he_IL", "hi", "hi_IN", "hu", "hu_HU", "is", "is_IS", "ig", "ig_NG", "id", "id_ID", "ga", "ga_IE", "it", "it_IT", "it_CH", "ja", "ja_JP", "dyo", "dyo_SN", "kea", "kea_CV", "kab", "kab_DZ", "kl", "kl_GL", "kln", "kln_KE", "kam", "kam_KE", "kn", "kn_IN", "kk", "kk_Cyrl", "kk_Cyrl_KZ", "km", "km_KH", "ki", "ki_KE", "rw", "rw_RW", "kok", "kok_IN", "ko", "ko_KR", "khq", "khq_ML", "ses", "ses_ML", "nmg", "nmg_CM", "lag", "lag_TZ", "lv", "lv_LV", "ln", "ln_CG", "ln_CD", "lt", "lt_LT", "lu", "lu_CD", "luo", "luo_KE", "luy", "luy_KE", "mk", "mk_MK", "jmc", "jmc_TZ", "mgh", "mgh_MZ", "kde", "kde_TZ", "mg", "mg_MG", "ms", "ms_BN", "ms_MY", "ml", "ml_IN", "mt", "mt_MT", "gv", "gv_GB", "mr", "mr_IN", "mas", "mas_KE", "mas_TZ", "mer", "mer_KE", "mfe", "mfe_MU", "mua", "mua_CM", "naq", "naq_NA", "ne", "ne_IN", "ne_NP", "nd", "nd_ZW", "nb", "nb_NO", "nn", "nn_NO", "nus", "nus_SD", "nyn", "nyn_UG", "or", "or_IN", "om", "om_ET", "om_KE", "ps", "ps_AF", "fa", "fa_AF", "fa_IR", "pl", "pl_PL", "pt", "pt_AO", "pt_BR", "pt_GW", "pt_MZ", "pt_PT", "pt_ST", "pa", "pa_Arab", "pa_Arab_PK", "pa_Guru", "pa_Guru_IN", "fil_PH", "ro", "ro_MD", "ro_RO", "rm", "rm_CH", "rof", "rof_TZ", "rn", "rn_BI", "ru", "ru_MD", "ru_RU", "ru_UA", "rwk", "rwk_TZ", "saq", "saq_KE", "sg", "sg_CF", "sbp", "sbp_TZ", "seh", "seh_MZ", "sr", "sr_Cyrl", "sr_Cyrl_BA", "sr_Cyrl_ME", "sr_Cyrl_RS", "sr_Latn", "sr_Latn_BA", "sr_Latn_ME", "sr_Latn_RS", "ksb", "ksb_TZ", "sn", "sn_ZW", "ii", "ii_CN", "si", "si_LK", "sk", "sk_SK", "sl", "sl_SI", "xog", "xog_UG", "so", "so_DJ", "so_ET", "so_KE", "so_SO", "es", "es_AR", "es_BO", "es_CL", "es_CO", "es_CR", "es_DO", "es_EC", "es_SV", "es_GQ", "es_GT", "es_HN", "es_419", "es_MX", "es_NI", "es_PA", "es_PY", "es_PE", "es_PR", "es_ES", "es_US", "es_UY", "es_VE", "sw", "sw_KE", "sw_TZ", "sv", "sv_FI", "sv_SE", "gsw", "gsw_CH", "tl", "shi", "shi_Latn", "shi_Latn_MA", "shi_Tfng", "shi_Tfng_MA", "dav", "dav_KE", "ta", "ta_IN", "ta_LK", "twq", "twq_NE", "te", "te_IN", "teo", "teo_KE", "teo_UG", "th", "th_TH", "bo", "bo_CN", "bo_IN", "ti", "ti_ER", "ti_ET", "to", "to_TO", "tr", "tr_TR", "uk", "uk_UA", "ur", "ur_IN", "ur_PK", "uz", "uz_Arab", "uz_Arab_AF", "uz_Cyrl", "uz_Cyrl_UZ", "uz_Latn", "uz_Latn_UZ", "vai", "vai_Latn", "vai_Latn_LR", "vai_Vaii", "vai_Vaii_LR", "vi", "vi_VN", "vun", "vun_TZ", "cy", "cy_GB", "yav", "yav_CM", "yo", "yo_NG", "dje", "dje_NE", "zu", "zu_ZA", "ht", "tk", "tg", "tw", "jv_ID", "lo_LA", "su_ID", "ta_SG", "ta_MY"};
    /**
     * Created without loading at the end of initViews, then replaced and loaded by
     * loadInterstitialAd when the pacing counter reaches 6.
     */
    private InterstitialAd interstitialAd;
    /**
     * Loaded once in initViews and shown, or reloaded, on each camera tap.
     */
    private InterstitialAd cameraInterstitialAd;
    private AppUpdateManager appUpdateManager;
    /**
     * Request code passed to the immediate update flow and matched in onActivityResult to report
     * whether the update went through.
     */
    private int updateRequestCode = 1991;
    /**
     * Receives the outcome of translateWithGoogle: 0 means the worker finished parsing and 1 means
     * it failed. The no-argument Handler binds to the main thread's looper because the field is
     * built during construction, so these UI updates run on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler translationHandler = new Handler() {
        public void handleMessage(Message m) {
            switch (m.what) {
                case 0:
                    progressBar.setVisibility(View.GONE);
                    // translateWithGoogle resets the result to an empty string before each
                    // request, so an empty value here means the Google response gave no text.
                    if (AppState.translationResult != null && !TextUtils.isEmpty(AppState.translationResult)) {
                        // No error
                        outputText.setText(AppState.translationResult);

                        // Every shown result is stored as a row with flag "0". The favorite button
                        // later marks a row with "1" through updateFavorite.
                        historyDb.openWritableDb();
                        historyDb.insertRow(inputText.getText().toString().trim(), AppState.translationResult.trim(), AppState.defaultSourceLang, AppState.defaultTargetLang, "0");
                        historyDb.closeDb();
                    } else {
                        // An empty Google result falls through to the MyMemory request, so the
                        // progress bar is hidden here even though a second request starts.
                        translateOnline(inputText.getText().toString().trim());
                    }
                    break;
                case 1:
                    // A failed Google request tries MyMemory with the same trimmed input text. The
                    // progress bar stays visible until errorHandler handles the second outcome.
                    translateOnline(inputText.getText().toString().trim());
                    break;
                // Hides the progress bar and asks the user to check the connection.
                case 99:
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_internet_connnection), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    /**
     * Receives the outcome of translateOnline. Unlike translationHandler it has no further
     * fallback, so an empty result shows the language_not text and a failure shows a connection
     * toast.
     */
    @SuppressLint("HandlerLeak")
    private Handler errorHandler = new Handler() {
        public void handleMessage(Message m) {
            switch (m.what) {
                case 0:
                    progressBar.setVisibility(View.GONE);
                    // Same success path as translationHandler: show the result and record it in
                    // history with flag "0".
                    if (AppState.translationResult != null && !TextUtils.isEmpty(AppState.translationResult)) {
                        // No error
                        outputText.setText(AppState.translationResult);

                        historyDb.openWritableDb();
                        historyDb.insertRow(inputText.getText().toString().trim(), AppState.translationResult.trim(), AppState.defaultSourceLang, AppState.defaultTargetLang, "0");
                        historyDb.closeDb();
                    } else {
                        // Error
                        outputText.setText(getResources().getString(R.string.language_not));
                    }
                    break;
                case 1:
                    // Case 1 is what translateOnline posts for a non-200 status or any exception,
                    // including JSON parse errors.
                    progressBar.setVisibility(View.GONE);
                    // Error
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_internet_connnection), Toast.LENGTH_SHORT).show();
                    break;
                case 99:
                    progressBar.setVisibility(View.GONE);
                    // Error
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_internet_connnection), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /*--------------------------------Bottom Banner Load----------------------------*/
    private void loadBottomBanner() {
        // The adaptive size depends on the current screen width, so it is computed each time a
        // banner loads.
        AdSize adSize = getAdSize();
        bottomAdView.setAdSize(adSize);
        // Start loading the ad in the background.
        bottomAdView.loadAd(AdsConsentHelper.buildAdRequest(HomeActivity.this));
    }

    /*--------------------------------Top Banner Load----------------------------*/
    private void loadTopBanner() {
        // Same sizing as the bottom banner, so both banners match the current orientation and
        // width.
        AdSize adSize = getAdSize();
        topAdView.setAdSize(adSize);
        // Start loading the ad in the background.
        topAdView.loadAd(AdsConsentHelper.buildAdRequest(HomeActivity.this));
    }

    /**
     * Shows a non-cancelable exit confirmation whose custom view hosts a native ad in the frame
     * with id fl_adplaceholder.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage("Are you sure you want to exit ?");
        final View dialogView = getLayoutInflater().inflate(R.layout.dialog_old_layout, null);
        builder1.setView(dialogView);
        builder1.setCancelable(false);
        // The bottom banner is hidden while the dialog is open; only the Cancel button shows it
        // again.
        bottomLayout.setVisibility(View.GONE);

        // The dialog is shown right away and the native ad is filled in later by the loaded
        // callback, if it arrives.
        AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), "ca-app-pub-0000000000000000/0000000000");
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout = dialogView.findViewById(R.id.fl_adplaceholder);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
                populateNativeAd(unifiedNativeAd, adView);
                // Clearing the frame first keeps a single ad view in it.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });
        // A failed load is ignored, so the dialog keeps its inflated layout with no ad.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
        AdLoader adLoader = builder.build();
        adLoader.loadAd(AdsConsentHelper.buildAdRequest(this));

        builder1.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Restores the banner hidden when the dialog opened.
                bottomLayout.setVisibility(View.VISIBLE);
                dialog.cancel();
            }
        });
        builder1.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                dialog.cancel();
                // Exit sends the task to the back, finishes this activity and then ends the whole
                // process, so nothing after these calls runs.
                moveTaskToBack(true);
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);

            }
        });
        AlertDialog alert11 = builder1.create();
        alert11.show();

    }

    /**
     * Shows a non-cancelable rate prompt with the same native ad slot as the exit dialog and three
     * buttons: Later, Rate now and No, thanks.
     */
    private void showRateDialog() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage("Rate This App Now. \nIf you enjoy using this application, would you mind taking a moment to rate it? It will not take more than a minute. Thank you for your support!");
        final View dialogView = getLayoutInflater().inflate(R.layout.dialog_old_layout, null);
        builder1.setView(dialogView);
        builder1.setCancelable(false);

        AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), "ca-app-pub-0000000000000000/0000000000");
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout = dialogView.findViewById(R.id.fl_adplaceholder);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
                populateNativeAd(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
        AdLoader adLoader = builder.build();
        adLoader.loadAd(AdsConsentHelper.buildAdRequest(this));

        builder1.setNegativeButton("Later", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder1.setNeutralButton("Rate now", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // The store page is built from this app's own package name.
                String appPackageName = getApplication().getPackageName();
                try {
                    // Tries the store app's market URI first; if no activity can open it, the web
                    // store page is opened instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }

            }
        });
        builder1.setPositiveButton("No, thanks", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                dialog.cancel();
            }
        });
        AlertDialog alert11 = builder1.create();
        alert11.show();

    }

    /**
     * Asks Play for the in-app review flow. Either way the app's own rate dialog is shown
     * afterwards: after the review flow completes when the request succeeded, or at once when it
     * failed.
     */
    private void requestAppReview() {
        ReviewManager manager = ReviewManagerFactory.create(this);
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // Launch the in-app review flow, then show our own rate dialog
                manager.launchReviewFlow(this, task.getResult()).addOnCompleteListener(result -> {
                    try {
                        showRateDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } else {
                // The review flow could not be requested; show our own rate dialog
                try {
                    showRateDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Starts an immediate update only when Play reports an update available and allows the
     * immediate type. With no update, nothing happens.
     */
    private void checkInAppUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    // The outcome of the update flow comes back to onActivityResult under
                    // updateRequestCode.
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, HomeActivity.this, updateRequestCode);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*----------------------------------------------------------------------------------Translation Section Start--------------------------------------------------------------------------------------------------------*/
    private void translateOnline(final String query) {
        // Runs the MyMemory request on a new thread and reports through errorHandler: message 0
        // after a parsed 200 response, message 1 for any other status or exception.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String translateFrom = AppState.defaultSourceLang;
                    String translateTo = AppState.defaultTargetLang;
                    // The base URL can be overridden in preferences. Both the query and the
                    // language pair are URL encoded; for example "hi there" from "af" to "zu"
                    // becomes q=hi+there&langpair=af%7Czu.
                    String queryURL = sharedPreferences.getString("MyMemoryUrl", "http://mymemory.translated.net") + "/api/get?q=" + URLEncoder.encode(query, "UTF-8") + "&langpair=" + URLEncoder.encode(translateFrom + "|" + translateTo, "UTF-8");
                    HttpResponse response;
                    HttpClient client = new DefaultHttpClient();
                    HttpGet getMethod = new HttpGet(queryURL);
                    response = client.execute(getMethod);
                    // Only status 200 is parsed; any other status posts 1 without reading the
                    // body.
                    if (response.getStatusLine().getStatusCode() == 200) {
                        String res = EntityUtils.toString(response.getEntity());
                        client.getConnectionManager().shutdown();

                        JSONObject json = new JSONObject(res);

                        JSONObject jsonResponse = json.getJSONObject("responseData");
                        // The worker writes the shared result field before posting, and the
                        // handler reads it on the main thread.
                        AppState.translationResult = jsonResponse.getString("translatedText");
                        // The message is obtained from translationHandler, but sendMessage
                        // delivers it to the handler it is called on, so errorHandler handles it.
                        errorHandler.sendMessage(translationHandler.obtainMessage(0));

                    } else {
                        // Error
                        errorHandler.sendMessage(translationHandler.obtainMessage(1));
                    }
                } catch (Exception ex) {
                    // Network, encoding and JSON errors all end here and are reported as case 1.
                    errorHandler.sendMessage(translationHandler.obtainMessage(1));
                    ex.printStackTrace();
                }
            }
        });
        t.start();
    }

    /**
     * Swaps the languages: the right position is saved as the left and the left as the right, and
     * then both spinners are moved.
     */
    private void resetFields() {

        // Both texts are cleared, so a swap never leaves a translation in the old direction.
        inputText.setText("");
        outputText.setText("");

        // For example, with left 107 and right 404, the left preferences get index 404 and the
        // right get 107 before the spinners move.
        saveLeftLanguage(rightPosition);
        saveRightLanguage(leftPosition);

        restoreSpinnerSelection();

    }

    /**
     * Populates a {@link UnifiedNativeAdView} object with data from a given
     * {@link UnifiedNativeAd}.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView   the view to be populated
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view. Media content will be automatically populated in the media view once
        // adView.setNativeAd() is called.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // The media view must be registered before setNativeAd so the ad's media is drawn into it.
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // The remaining assets may be missing, so check before displaying them.
        if (nativeAd.getBody() == null) {
            // Missing text assets use INVISIBLE, so they keep their space in the layout and the ad
            // does not shift.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            // The icon uses GONE instead, so a missing icon gives its space to the other views.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Register the populated view with this native ad.
        adView.setNativeAd(nativeAd);

    }

    // Runs cloud text recognition on the image and puts the result into the input field
    private void recognizeImageText(Uri uri) {

        // The progress dialog is indeterminate and stays up until one of the branches below
        // dismisses it.
        progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.loading_text), true);
        progressDialog.show();

        try {

            // Reading the image can throw IOException; the catch below then only dismisses the
            // dialog, and the input is left unchanged.
            FirebaseVisionImage firebaseVisionImage = FirebaseVisionImage.fromFilePath(HomeActivity.this, uri);

            // The current source and target codes are passed as language hints to the cloud
            // recognizer.
            FirebaseVisionCloudTextRecognizerOptions options = new FirebaseVisionCloudTextRecognizerOptions.Builder()
                    .setLanguageHints(Arrays.asList(AppState.defaultSourceLang, AppState.defaultTargetLang))
                    .build();

            FirebaseVision.getInstance().getCloudTextRecognizer(options)
                    .processImage(firebaseVisionImage)
                    .addOnSuccessListener(new OnSuccessListener<FirebaseVisionText>() {
                        @Override
                        public void onSuccess(FirebaseVisionText visionText) {
                            // Success dismisses the dialog and replaces the input text with the
                            // recognized text.
                            progressDialog.dismiss();
                            showRecognizedText(visionText);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // On failure the dialog is dismissed with no message, and the input
                            // stays as it was.
                            progressDialog.dismiss();
                        }
                    });

        } catch (IOException e) {
            e.printStackTrace();
            progressDialog.dismiss();
        }

    }

    /**
     * Joins every recognized line of every block into the input field, with each line on its own
     * paragraph.
     */
    private void showRecognizedText(FirebaseVisionText visionText) {

        StringBuilder result = new StringBuilder();
        for (FirebaseVisionText.TextBlock block : visionText.getTextBlocks()) {
            for (FirebaseVisionText.Line line : block.getLines()) {
                // Newlines inside a line become spaces and each line ends with a blank line; for
                // example lines "Hello" and "World" give "Hello\n\nWorld\n\n" before trimming.
                result.append(line.getText().replace("\n", " "));
                result.append("\n\n");
            }
        }
        // Trimming removes the final "\n\n", so "Hello\n\nWorld\n\n" becomes "Hello\n\nWorld".
        String text = result.toString().trim();

        if (inputText.getText().toString().length() != 0) {
            // Clearing first drops any earlier input, then the recognized text replaces it.
            inputText.getText().clear();
        }
        inputText.setText(text);

    }

    /**
     * Replaces the interstitial field with a new instance and starts loading it;
     * showInterstitialPeriodically calls this one step before it tries to show the ad.
     */
    private void loadInterstitialAd() {

        interstitialAd = new InterstitialAd(HomeActivity.this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter));
        interstitialAd.loadAd(AdsConsentHelper.buildAdRequest(HomeActivity.this));
    }

    //------------ SpeechInput------------
    protected void startVoiceInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The recognizer language is the left language's speech code, written by saveLeftLanguage.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, AppState.sourceSpeechCode);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            // Request code 100 is matched in onActivityResult, which puts the first recognized
            // phrase into the input.
            startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException a) {
            // Devices with no speech recognition activity get a toast instead.
            Toast.makeText(getApplicationContext(), getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each spinner takes the other's old position. The left one is kept first, since a listener
     * that runs at once on setSelection writes the new left position into leftPosition.
     */
    private void restoreSpinnerSelection() {
        int oldLeftPosition = leftPosition;
        fromSpinner.setSelection(rightPosition);
        toSpinner.setSelection(oldLeftPosition);
    }

    /**
     * Persists the left language for a spinner position and updates AppState. The position must be
     * a valid index into localeCodes and speechLanguageCodes, or the array reads throw.
     */
    private void saveLeftLanguage(int position) {
        SharedPreferences.Editor sharedpreferenceseditor = sharedPreferences.edit();
        // Stores the locale code, the speech code and the position; setupLeftSpinner restores from
        // "Leftposition", with 107 as its default.
        sharedpreferenceseditor.putString("Left", localeCodes[position]);
        sharedpreferenceseditor.putString("LeftSpeak", speechLanguageCodes[position]);
        sharedpreferenceseditor.putInt("Leftposition", position);
        sharedpreferenceseditor.apply();
        // The source language is set at once, before the read-back below, so translation uses the
        // new code even on the fallback path.
        AppState.defaultSourceLang = localeCodes[position];
        // apply() updates the in-memory preferences immediately, so these reads return the values
        // just written. An empty stored value makes it write the entries at index 107, the left
        // spinner's default, and leaves AppState.sourceSpeechCode unchanged.
        String sourceLanguage = sharedPreferences.getString("Left", "");
        String speaklang = sharedPreferences.getString("LeftSpeak", "");
        if (sourceLanguage.equalsIgnoreCase("") || speaklang.equalsIgnoreCase("")) {
            sharedpreferenceseditor.putString("Left", localeCodes[107]);
            sharedpreferenceseditor.putString("LeftSpeak", speechLanguageCodes[107]);
            sharedpreferenceseditor.apply();
        } else {
            AppState.defaultSourceLang = sourceLanguage;
            AppState.sourceSpeechCode = speaklang;
        }


    }

    /**
     * Persists the right language for a spinner position, like saveLeftLanguage but with 404 as
     * the fallback index. AppState.defaultTargetLang and targetSpeechCode change only in the else
     * branch.
     */
    private void saveRightLanguage(int position) {
        SharedPreferences.Editor sharedpreferenceseditor = sharedPreferences.edit();
        sharedpreferenceseditor.putString("Right", localeCodes[position]);
        sharedpreferenceseditor.putString("RightSpeak", speechLanguageCodes[position]);
        sharedpreferenceseditor.putInt("Rightposition", position);
        sharedpreferenceseditor.apply();
        // apply() updates the in-memory preferences immediately, so these reads return the values
        // just written.
        String targetLanguage = sharedPreferences.getString("Right", "");

        String speaklang = sharedPreferences.getString("RightSpeak", "");

        if (targetLanguage.equalsIgnoreCase("") || speaklang.equalsIgnoreCase("")) {
            // An empty stored value makes it write the entries at index 404, the right spinner's
            // default, and leaves the AppState target codes unchanged.
            sharedpreferenceseditor.putString("Right", localeCodes[404]);
            sharedpreferenceseditor.putString("RightSpeak", speechLanguageCodes[404]);
            sharedpreferenceseditor.apply();
        } else {
            AppState.defaultTargetLang = targetLanguage;
            AppState.targetSpeechCode = speaklang;
        }

    }

    /**
     * Speaks the current input text. It is called only from the init callback in initInputSpeech,
     * after the language has been set.
     */
    private void speakInputText() {
        String message = inputText.getText().toString();
        // QUEUE_FLUSH drops anything still queued on this engine, so a new tap replaces earlier
        // speech.
        inputTts.speak(message, TextToSpeech.QUEUE_FLUSH, null);
    }

    //------------ TextToSpeech------------
    protected void speakOutputText() {
        // Speaks the shown translation using the engine that initOutputSpeech has just set to the
        // target speech code.
        String message = outputText.getText().toString();
        outputTts.speak(message, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Starts the crop screen for the picked image; the result comes back to onActivityResult under
     * UCrop.REQUEST_CROP.
     */
    private void startImageCrop(Uri uri) {
        // The output goes into the app's files directory with a random UUID prefix, so repeated
        // crops of the same image do not collide. With no selected image the concatenation writes
        // the text "null" as the name part.
        Uri destinationUri = Uri.fromFile(new File(getFilesDir(), UUID.randomUUID().toString() + "_" + (selectedImage != null ? selectedImage.getName() : null)));

        UCrop uCrop = UCrop.of(uri, destinationUri);

        UCrop.Options options = new UCrop.Options();
        // Free-style crop lets the user choose any rectangle, so only the text region needs to be
        // kept.
        options.setFreeStyleCropEnabled(true);

        // Toolbar and status bar colors come from the app theme so the crop screen matches it.
        options.setToolbarColor(getResources().getColor(R.color.colorPrimary));
        options.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));


        uCrop.withOptions(options);

        uCrop.start(this);

    }

    /*----------------------------------------------------------------------------------Translation Section End--------------------------------------------------------------------------------------------------------*/

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        Intent intent;

        // The history, favorites, settings and privacy entries open their activities with
        // FLAG_ACTIVITY_CLEAR_TOP and count toward the interstitial pacing; share and rate do not.
        if (id == R.id.nav_hist) {

            intent = new Intent(getApplicationContext(), HistoryActivity.class);
            // CLEAR_TOP reuses an instance of the target already in the task and finishes the
            // activities above it, instead of stacking another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            showInterstitialPeriodically();

        } else if (id == R.id.nav_fav) {
            intent = new Intent(getApplicationContext(), FavoriteActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            showInterstitialPeriodically();

        } else if (id == R.id.nav_settings) {

            intent = new Intent(getApplicationContext(), SettingsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            showInterstitialPeriodically();

        } else if (id == R.id.nav_share_app) {

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // Shares the app name followed by a store link built from this package name.
            shareIntent.putExtra(Intent.EXTRA_TEXT, "-" + getApplicationContext().getResources().getString(R.string.app_name) + "\n" + "(https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName() + "\n" + ")");
            startActivity(Intent.createChooser(shareIntent, getApplicationContext().getResources().getString(R.string.app_name)));

        } else if (id == R.id.nav_rate_app) {
            // Rate starts the review flow, which is then followed by the app's own rate dialog.
            requestAppReview();

        } else if (id == R.id.nav_privacy_policy) {
            intent = new Intent(getApplicationContext(), PrivacyPolicyActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            showInterstitialPeriodically();
        }

        // The drawer closes for any item, and returning true marks the tapped item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are matched in order: voice input (100), the update flow, the image picker, a
        // successful crop, and finally a crop error. A request that matches an earlier check never
        // reaches a later one.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == RESULT_OK && data != null) {
                // Only the first, most likely phrase replaces the input; a null list leaves the
                // input unchanged.
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (result != null) {
                    inputText.setText(result.get(0));
                }
            }
        } else if (requestCode == updateRequestCode) {
            Toast toast;
            // Any result other than RESULT_OK, including a cancel, is reported as a failed update.
            if (resultCode != RESULT_OK) {

                toast = Toast.makeText(getApplicationContext(), "Update flow failed! Try Again", Toast.LENGTH_LONG);
            } else {
                toast = Toast.makeText(getApplicationContext(), "Update Successfully", Toast.LENGTH_LONG);
            }
            toast.show();
        } else if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {

                // The picker is limited to one image, so its first image is the user's choice; it
                // is kept for the crop file name.
                selectedImage = ImagePicker.getFirstImageOrNull(data);

                String path = selectedImage.getPath();
                File file = new File(path);
                Uri destinationUri = Uri.fromFile(file);
                // The picked file is sent to cropping before recognition, so the user can trim it
                // down to the text.
                startImageCrop(destinationUri);

            }
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // Cropped image is ready: compress it and run text recognition
            final Uri resultUri = UCrop.getOutput(data);
            try {
                if (resultUri != null) {

                    // The cropped file is compressed before recognition, and the compressed file's
                    // URI is what recognizeImageText uploads.
                    Compressor compressor = new Compressor(this);
                    File resultFile = compressor.compressToFile(new File(resultUri.getPath()));
                    Uri compressedUri = Uri.fromFile(resultFile);
                    recognizeImageText(compressedUri);
                } else {
                    // A crop result with no output URI, or a compression IOException, shows the
                    // same "File not found" toast.
                    Toast.makeText(HomeActivity.this, "File not found", Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                Toast.makeText(HomeActivity.this, "File not found", Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // Cropping failed
            Throwable error = UCrop.getError(data);
            // Reached for RESULT_ERROR under any request code not matched above; the crop error is
            // only printed.
            error.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a back press with the drawer closed asks whether
        // to exit.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            showExitDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Setup order matters: preferences must exist before the spinners read their saved
        // positions, and initViews must bind the fields before the saved row is applied.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);
        historyDb = new FavoritesDb(this);
        appPrefs = new AppPreferences(getApplicationContext());
        // The default preferences hold the language keys, the font size and the translation base
        // URLs used across this class.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        fromSpinner = findViewById(R.id.spinner);
        toSpinner = findViewById(R.id.spinner1);

        // onCreate already runs on the main thread, and runOnUiThread runs the action at once
        // there, so both spinners are set up before the code below.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                setupLeftSpinner();

                setupRightSpinner();
            }
        });
        //----------Ads-----------------
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Consent is requested before any banner or interstitial is built, and every ad request in
        // this class goes through AdsConsentHelper.buildAdRequest.
        AdsConsentHelper.requestConsent(this);
        //------- navigation menu navaigation drawer-----------

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation icon to the drawer; syncState draws the icon
        // for the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // initViews binds the fields used below and in the click handlers, and it also starts the
        // banner and camera interstitial loads.
        initViews();
        // A saved row opened from the favorites or history screen: its text, translation and
        // languages.
        Intent savedRow = getIntent();
        // A saved row opened from the favorites or history screen brings its input, translation
        // and both language codes. indexOf returns -1 when a code is not in localeCodes.
        if (savedRow.hasExtra("strLang1")) {
            inputText.setText(savedRow.getStringExtra("strLang1"));
            outputText.setText(savedRow.getStringExtra("strLang2"));
            fromSpinner.setSelection(Arrays.asList(localeCodes).indexOf(savedRow.getStringExtra("tagLang1")));
            toSpinner.setSelection(Arrays.asList(localeCodes).indexOf(savedRow.getStringExtra("tagLang2")));
        }
        // Runs on every creation of this activity, so each creation counts as a launch for the
        // rate prompt.
        showRateReminder(this);

        // The update check runs last, after the screen is fully set up.
        checkInAppUpdate();
    }

    /**
     * Fills the left spinner with languageNames, restores the saved position and persists every
     * later selection.
     */
    private void setupLeftSpinner() {
        // Left dropdown
        ArrayAdapter leftAdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_dropdown_item_1line, languageNames) {
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                // The drop-down rows use the same view as the closed spinner, so list items are
                // drawn black on the drop-down background.
                View view = super.getView(position, convertView, parent);
                TextView tv = view.findViewById(android.R.id.text1);
                tv.setTextColor(Color.BLACK);
                return view;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = view.findViewById(android.R.id.text1);
                tv.setTextColor(Color.BLACK);
                return view;
            }
        };

        fromSpinner.setAdapter(leftAdapter);
        // With no saved position the left spinner starts at index 107. leftPosition is set before
        // setSelection so resetFields sees the restored value.
        int lastUsedLeftLanguageLocaleCodePosition = sharedPreferences.getInt("Leftposition", 107);
        leftPosition = lastUsedLeftLanguageLocaleCodePosition;
        fromSpinner.setSelection(lastUsedLeftLanguageLocaleCodePosition);
        fromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int pos, long l) {
                // The selected view is repainted white, overriding the black set in getView, so
                // the chosen language stands out on the toolbar.
                TextView spinnerTextView = ((TextView) parentView.getChildAt(0));
                if (spinnerTextView != null) {
                    spinnerTextView.setTextColor(Color.WHITE);
                }
                // Every selection updates the position and the stored and AppState language codes
                // through saveLeftLanguage.
                leftPosition = pos;
                saveLeftLanguage(pos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });
    }

    /**
     * Mirrors setupLeftSpinner for the target language, with its own preference keys and a default
     * position of 404.
     */
    private void setupRightSpinner() {
        // Right dropdown
        ArrayAdapter rightAdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_dropdown_item_1line, languageNames) {
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = view.findViewById(android.R.id.text1);
                tv.setTextColor(Color.BLACK);
                return view;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = view.findViewById(android.R.id.text1);
                tv.setTextColor(Color.BLACK);
                return view;
            }
        };

        toSpinner.setAdapter(rightAdapter);
        // With no saved position the right spinner starts at index 404, the same index
        // saveRightLanguage falls back to.
        int lastUsedRightLanguageLocaleCodePosition = sharedPreferences.getInt("Rightposition", 404);
        rightPosition = lastUsedRightLanguageLocaleCodePosition;
        toSpinner.setSelection(lastUsedRightLanguageLocaleCodePosition);
        toSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int pos, long l) {
                TextView spinnerTextView = ((TextView) parentView.getChildAt(0));
                if (spinnerTextView != null) {
                    spinnerTextView.setTextColor(Color.WHITE);
                }
                // Keeps rightPosition current, which resetFields reads when swapping.
                rightPosition = pos;
                saveRightLanguage(pos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }

    /**
     * Builds the top banner in code, adds it to the frame with id topbanner and starts loading it.
     */
    private void setupTopBanner() {
        topBannerLayout = findViewById(R.id.topbanner);
        topAdView = new AdView(this);
        topAdView.setAdUnitId(getApplicationContext().getResources().getString(R.string.top_admob_inter));
        topBannerLayout.addView(topAdView);
        loadTopBanner();
    }

    // Shows the interstitial every few user actions; the counter wraps from 7 back to 2
    private void showInterstitialPeriodically() {
        // Pacing counter: below 6 it only counts; at 6 it loads a fresh interstitial and moves to
        // 7; at 7 it shows the ad if loaded and goes back to 2. From 2 this gives one show attempt
        // every sixth call.
        if (AppState.adFrequency == 7) {
            AppState.adFrequency = 2;
            // If the ad loaded at step 6 has not finished loading, this turn is skipped and the
            // counter still resets to 2.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        } else if (AppState.adFrequency == 6) {
            loadInterstitialAd();
            AppState.adFrequency++;
        } else {
            AppState.adFrequency++;
        }
    }

    /**
     * Builds the bottom banner in code inside the layout with id bottom and starts loading it.
     */
    private void setupBottomBanner() {
        bottomLayout = findViewById(R.id.bottom);

        // Existing children are removed first, so repeated setup leaves one banner in the layout.
        bottomLayout.removeAllViews();

        bottomAdView = new AdView(this);
        bottomAdView.setAdUnitId(getApplicationContext().getResources().getString(R.string.admob_banner));
        bottomLayout.addView(bottomAdView);
        loadBottomBanner();
    }

    /**
     * Returns an anchored adaptive banner size for the full screen width in dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // Pixel width divided by density gives dp; for example 1080 px at density 2.625 gives
        // 411.43, cast to 411.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /*---------------------------------------------------------------------------------Init View Start--------------------------------------------------------------------------------------------------------*/
    private void initViews() {
        // Binds every view, applies the font size and button tints, wires all click handlers and
        // starts the ads. It must run before any handler or translation code touches these fields.
        bottomLayout = findViewById(R.id.bottom);
        searchButton = findViewById(R.id.btnSearch);
        micButton = findViewById(R.id.btnMicrohpone);
        speakInputButton = findViewById(R.id.btnToSpeach1);
        copyButton = findViewById(R.id.btnCopy);
        shareButton = findViewById(R.id.btnShare);
        favoriteButton = findViewById(R.id.btnAddToFavorites);
        speakOutputButton = findViewById(R.id.btnToSpeach2);
        removeButton = findViewById(R.id.btnRemove);
        swapButton = findViewById(R.id.btnSwap);
        pasteButton = findViewById(R.id.btnPaste);
        inputText = findViewById(R.id.etInput);
        outputText = findViewById(R.id.tvOutput);
        progressBar = findViewById(R.id.progressBar1);
        cameraButton = findViewById(R.id.btnCamera);

        // The font size preference is a string with "20" as its default.
        String textSize = sharedPreferences.getString(getString(R.string.sp_key_fontsize), "20");
        try {
            // A value that does not parse leaves AppState.textSize as it was, and that value is
            // then applied.
            AppState.textSize = Integer.parseInt(textSize);

        } catch (NumberFormatException nfe) {
            System.out.println("Could not parse " + nfe);
        }
        // Both text views use the same size in scaled pixels, so the size follows the user's font
        // scale.
        inputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppState.textSize);
        outputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppState.textSize);

        // On API level 21 and below the buttons get explicit background tints.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            // Set white background
            ColorStateList csl = ColorStateList.valueOf(Color.parseColor("#ffffff"));
            shareButton.setSupportBackgroundTintList(csl);
            copyButton.setSupportBackgroundTintList(csl);
            favoriteButton.setSupportBackgroundTintList(csl);
            speakOutputButton.setSupportBackgroundTintList(csl);
            cameraButton.setSupportBackgroundTintList(csl);

            // set theme colored background (blue)
            ColorStateList csl2 = ColorStateList.valueOf(Color.parseColor("#283593"));
            pasteButton.setSupportBackgroundTintList(csl2);
            removeButton.setSupportBackgroundTintList(csl2);
            micButton.setSupportBackgroundTintList(csl2);
            speakInputButton.setSupportBackgroundTintList(csl2);
            // The camera button is tinted twice on this path, and this second, blue tint is the
            // one that stays.
            cameraButton.setSupportBackgroundTintList(csl2);

        }


        // Preloaded here so the first camera tap can already show it.
        cameraInterstitialAd = new InterstitialAd(HomeActivity.this);
        cameraInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_camera_inter));
        cameraInterstitialAd.loadAd(AdsConsentHelper.buildAdRequest(this));
        cameraButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // A single image with camera capture enabled; the picker returns to
                // onActivityResult, which starts cropping.
                ImagePicker imagePicker = ImagePicker.create(HomeActivity.this);
                imagePicker.folderMode(true);
                imagePicker.showCamera(true);
                imagePicker.returnMode(ReturnMode.ALL);
                imagePicker.toolbarFolderTitle(getString(R.string.text_select_image));
                imagePicker.toolbarImageTitle(getString(R.string.text_tap_to_select));
                imagePicker.single();
                imagePicker.start();

                // The interstitial opens right after the picker is started. If it is not ready, a
                // reload starts so a later tap can show it.
                if (cameraInterstitialAd.isLoaded()) cameraInterstitialAd.show();
                else
                    cameraInterstitialAd.loadAd(AdsConsentHelper.buildAdRequest(HomeActivity.this));

            }
        });
        //-----------------------------------TTS OUTPUT---------------------
        speakOutputButton.setOnClickListener(new Button.OnClickListener() {


            public void onClick(View v) {

                // Each tap rebuilds the output speech engine and speaks once it is ready.
                initOutputSpeech(v);

            }

        });
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Shares the shown translation as plain text through the system chooser.
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_transllate));
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, outputText.getText().toString());
                startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.app_name)));

            }
        });
        copyButton.setOnClickListener(new Button.OnClickListener() {


            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip holds the shown translation. With no clipboard service the tap does
                // nothing, so neither the snackbar nor the ad pacing runs.
                ClipData clip = ClipData.newPlainText("Text Label", outputText.getText().toString());
                if (clipboard == null) return;
                clipboard.setPrimaryClip(clip);
                Snackbar.make(v, getResources().getString(R.string.text_copied), Snackbar.LENGTH_SHORT).show();
                showInterstitialPeriodically();
            }

        });
        favoriteButton.setOnClickListener(new Button.OnClickListener() {


            public void onClick(View v) {
                // Nothing is marked unless there is a translation. The row is matched on the
                // trimmed input, the output and both current language codes.
                historyDb.openWritableDb();
                if (outputText.getText().toString().length() > 0) {
                    // Flag "1" marks the row as a favorite; rows from translation are inserted
                    // with "0".
                    historyDb.updateFavorite(inputText.getText().toString().trim(), outputText.getText().toString().trim(), AppState.defaultSourceLang, AppState.defaultTargetLang, "1");
                    Snackbar.make(v, getResources().getString(R.string.add_favorite_succ), Snackbar.LENGTH_SHORT).show();
                    showInterstitialPeriodically();
                }
            }

        });

        //--------------------------------------remove Input-------------------
        removeButton.setOnClickListener(new Button.OnClickListener() {


            public void onClick(View v) {
                // Clears both texts without touching the languages, and counts toward the ad
                // pacing.
                inputText.setText("");
                outputText.setText("");
                showInterstitialPeriodically();

            }

        });
        //-----------------------------------TTS INPUT---------------------
        speakInputButton.setOnClickListener(new Button.OnClickListener() {


            public void onClick(View v) {

                initInputSpeech(v);

            }

        });
        //--------------------------------------Mic Input-------------------
        micButton.setOnClickListener(new Button.OnClickListener() {


            public void onClick(View v) {
                // Clears the input so the recognized phrase replaces it instead of mixing with old
                // text.
                inputText.setText("");
                startVoiceInput();


            }

        });
        //--------------------------------------Paste Input-------------------
        pasteButton.setOnClickListener(new Button.OnClickListener() {


            // Pastes the first clipboard item into the input and, when the input is non-empty and
            // the device is connected, translates it right away. Any exception shows the
            // please_copy_text snackbar.
            public void onClick(View v) {
                try {
                    ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard == null) return;

                    ClipData clipData = clipboard.getPrimaryClip();
                    if (clipData == null) return;

                    // Only the first item of a multi-item clip is used.
                    ClipData.Item item = clipData.getItemAt(0);
                    if (item == null) return;

                    CharSequence txt = item.getText();
                    // The text is set before the null check, so a clip without text leaves the
                    // input as setText left it and returns with no message.
                    inputText.setText(txt);

                    if (txt == null) return;

                    Snackbar snackbar;

                    if (inputText.getText().toString().length() > 0) {

                        // Translation starts only when connected; otherwise a snackbar asks the
                        // user to check the connection.
                        if (NetworkChecker.getInstance(getApplicationContext()).isConnected()) {

                            try {
                                translateWithGoogle(inputText.getText().toString().trim());
                                showInterstitialPeriodically();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            snackbar = Snackbar.make(v, getResources().getString(R.string.check_internet_connnection), Snackbar.LENGTH_SHORT);
                            snackbar.show();
                        }

                    } else {
                        snackbar = Snackbar.make(v, getResources().getString(R.string.enter_text), Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }


                } catch (Exception e) {
                    // Any failure while reading the clipboard or starting the translation asks the
                    // user to copy text first.
                    e.printStackTrace();
                    Snackbar snackbar = Snackbar.make(v, getResources().getString(R.string.please_copy_text), Snackbar.LENGTH_SHORT);
                    snackbar.show();

                }

            }

        });

        swapButton.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // The swap animates the button, exchanges the languages and clears both texts,
                // then counts toward the ad pacing.
                animateSwap();
                showInterstitialPeriodically();
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // msg is set only on the two failure paths; a started translation returns before
                // the snackbar line.
                String msg = null;

                if (inputText.getText().toString().length() > 0) {
                    if (NetworkChecker.getInstance(getApplicationContext()).isConnected()) {
                        try {
                            translateWithGoogle(inputText.getText().toString().trim());
                            showInterstitialPeriodically();
                            // A started translation returns here, so the snackbar below shows only
                            // the missing-text or no-connection message.
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }

                    } else {
                        msg = getResources().getString(R.string.check_internet_connnection);
                    }
                } else {

                    msg = getResources().getString(R.string.enter_text);
                }
                Snackbar.make(v, msg, Snackbar.LENGTH_SHORT).show();
            }
        });
        // Created without a load; the first load happens through loadInterstitialAd when the
        // pacing counter reaches 6.
        interstitialAd = new InterstitialAd(HomeActivity.this);
        interstitialAd.setAdUnitId(getApplicationContext().getResources().getString(R.string.admob_inter));
        // Both banners are built last, after bottomLayout has been bound above.
        setupTopBanner();
        setupBottomBanner();

    }
    /*---------------------------------------------------------------------------------Init View End--------------------------------------------------------------------------------------------------------*/

    private void translateWithGoogle(final String query) {
        // The progress bar is shown here on the main thread; the handlers hide it once the outcome
        // arrives.
        progressBar.setVisibility(View.VISIBLE);

        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {
                String res = "";
                String pronunciation = "";
                // Cleared before the request so translationHandler can tell an empty result from
                // the last successful one.
                AppState.translationResult = "";
                try {

                    HttpClient client = new DefaultHttpClient();
                    HttpParams params = client.getParams();
                    // Connection and socket timeouts of 10000 ms each bound how long the worker
                    // waits before the catch posts 1.
                    params.setParameter("http.connection.timeout", 10000); // configure client
                    params.setParameter("http.socket.timeout", 10000);
                    params.setParameter("http.protocol.content-charset", "UTF-8");
                    HttpProtocolParams.setUserAgent(params, "AndroidTranslate/2.5.3 2.5.3 (gzip)"); // Set user agent!

                    // The base URL can be overridden in preferences. The language codes are added
                    // as they are and only the trimmed text is URL encoded.
                    String queryURL = sharedPreferences.getString("GoogleTranslateUrl", "https://translate.google.com") + "/translate_a/t?client=at&sc=1&v=2.0&sl=" + AppState.defaultSourceLang + "&tl=" + AppState.defaultTargetLang + "&ie=UTF-8&oe=UTF-8&text=" + URLEncoder.encode(query.trim(), "UTF-8");
                    HttpPost httpPost = new HttpPost(queryURL);
                    HttpResponse response = client.execute(httpPost);
                    // Only the first line is read, so the JSON must arrive on one line; a parse
                    // failure lands in the outer catch and posts 1.
                    BufferedReader in = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), Charset.forName("UTF-8")), 8);
                    String outputRaw = in.readLine();
                    client.getConnectionManager().shutdown();
                    JSONObject json = new JSONObject(outputRaw);
                    // The loop runs once per top-level key, but only the first two turns do
                    // anything, so the second-entry step runs only when the object has at least
                    // two keys.
                    for (int i = 0; i < json.length(); i++) {
                        try {
                            if (i == 0) {
                                // Translated sentences, followed by the first dictionary term if present
                                JSONArray json1 = json.getJSONArray("sentences");
                                StringBuilder out = new StringBuilder();
                                for (int s = 0; s < json1.length(); s++) {
                                    out.append(json1.getJSONObject(s).getString("trans"));
                                }
                                res = out.toString();
                                // With a dict array the first term of its first entry follows a
                                // blank line; for example terms ["hola", "saludo"] give "Hola
                                // mundo\n\nhola".
                                if (json.has("dict")) {
                                    JSONArray json2 = json.getJSONArray("dict").getJSONObject(0).getJSONArray("terms");
                                    pronunciation = json2.getString(0);

                                    AppState.translationResult = res + "\n\n" + pronunciation;
                                } else {
                                    AppState.translationResult = res;
                                }
                            } else if (i == 1) {
                                // Terms of the second dictionary entry, one per line
                                try {
                                    // Appends each term of the second dict entry on its own line;
                                    // for example terms ["a", "b"] turn "Hola mundo\n\nhola" into
                                    // "Hola mundo\n\nhola\na\nb\n".
                                    JSONArray json1 = json.getJSONArray("dict").getJSONObject(1).getJSONArray("terms");
                                    StringBuilder out = new StringBuilder();
                                    for (int s = 0; s < json1.length(); s++) {
                                        out.append(json1.getString(s)).append("\n");
                                    }
                                    String terms = out.toString();
                                    AppState.translationResult = res + "\n\n" + pronunciation + "\n" + terms;
                                } catch (Exception e) {
                                    // A missing second entry is only printed, so the result built
                                    // on the first turn is kept.
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {

                            // If the first turn failed, the sentences are read again but the last
                            // entry is left out; with three entries only the first two are joined.
                            JSONArray json1 = null;
                            try {
                                json1 = json.getJSONArray("sentences");
                                StringBuilder out = new StringBuilder();
                                for (int s = 0; s < json1.length() - 1; s++) {
                                    out.append(json1.getJSONObject(s).getString("trans"));
                                }
                                res = out.toString();
                                if (json.has("dict")) {
                                    JSONArray json2 = json.getJSONArray("dict").getJSONObject(0).getJSONArray("terms");
                                    pronunciation = json2.getString(0);

                                    AppState.translationResult = res + "\n\n" + pronunciation;
                                } else {
                                    AppState.translationResult = res;
                                }

                            } catch (Exception e1) {
                                // When the retry also fails, case 1 is posted and the worker
                                // returns, so case 0 is never posted for this request.
                                translationHandler.sendMessage(translationHandler.obtainMessage(1));

                                e1.printStackTrace();
                                return;
                            }

                        }
                    }
                    // Posted after parsing even when the result is empty; translationHandler then
                    // falls back to MyMemory.
                    translationHandler.sendMessage(translationHandler.obtainMessage(0));


                } catch (Exception e) {

                    // Request or parse failures outside the loop also post 1, which starts the
                    // MyMemory fallback.
                    translationHandler.sendMessage(translationHandler.obtainMessage(1));

                    e.printStackTrace();
                }
            }
        });
        t.start();
    }

    /**
     * Rotates the swap button and then exchanges the two languages through resetFields.
     */
    private void animateSwap() {
        final Animation rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
        swapButton.startAnimation(rotateAnimation);
        resetFields();
    }

    /*---------------------------------------Init Input Speech Start--------------------------------------------------------------------------------------------------------*/
    protected void initInputSpeech(final View v) {
        // Each tap builds a new engine. Speech starts only after init succeeds and the language is
        // available. The engine of an earlier tap is shut down first.
        if (inputTts != null) {
            inputTts.shutdown();
        }
        inputTts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // AppState.sourceSpeechCode is the speech code saved with the left selection.
                    int result = inputTts.setLanguage(new Locale(AppState.sourceSpeechCode));

                    // The engine's language is set from AppState.sourceSpeechCode, passed as the
                    // Locale's language argument. Missing data or an unsupported language shows a
                    // snackbar instead of speaking.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Snackbar.make(v, getResources().getString(R.string.language_not_supported), Snackbar.LENGTH_SHORT).show();

                    } else {
                        speakInputText();
                    }
                }
            }
        });
    }

    /*---------------------------------------Init Input Speech End--------------------------------------------------------------------------------------------------------*/

    /*----------------------------------------------Init Output Speech Start----------------------------------------------------------------------------------------------------------*/
    protected void initOutputSpeech(final View v) {
        // Like initInputSpeech, each tap shuts down the previous output engine and builds a new
        // one that speaks only after a successful init.
        if (outputTts != null) {
            outputTts.shutdown();
        }
        outputTts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // The language comes from AppState.targetSpeechCode, written by
                    // saveRightLanguage when the right spinner changes.
                    int result = outputTts.setLanguage(new Locale(AppState.targetSpeechCode));

                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Snackbar.make(v, getResources().getString(R.string.language_not_supported), Snackbar.LENGTH_SHORT).show();

                    } else {
                        speakOutputText();
                    }
                }

            }
        });

    }

    /*-------------------------------------Init Output Speech end-----------------------------------------------------------------------------------------------------------*/

    @Override
    protected void onStop() {
        // Speech stops when the screen is no longer visible; the next speak tap builds a new
        // engine.
        if (inputTts != null) {
            inputTts.stop();
            inputTts.shutdown();
        }
        if (outputTts != null) {
            outputTts.stop();
            outputTts.shutdown();
        }

        super.onStop();
    }

    @Override
    protected void onPause() {
        // Both engines are stopped and released as soon as the activity pauses, so speech does not
        // continue behind another screen.
        if (inputTts != null) {
            inputTts.stop();
            inputTts.shutdown();
        }
        if (outputTts != null) {
            outputTts.stop();
            outputTts.shutdown();
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases any engine still held when the activity is destroyed.
        if (inputTts != null) {
            inputTts.stop();
            inputTts.shutdown();
        }
        if (outputTts != null) {
            outputTts.stop();
            outputTts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        // Only the superclass behavior; all setup happens in onCreate.
        super.onStart();
    }


    /**
     * Counts app launches and asks for a review on every third launch, or on any launch once
     * two days have passed since the first one, unless the user has opted out.
     *
     * @param activity the activity whose preferences hold the launch data
     */
    public void showRateReminder(HomeActivity activity) {

        // This is the name of the boolean flag i SharedPreferences
        final String DONT_SHOW_AGAIN = "dontshowagain";

        // This is the key for the the number of app launches i SharedPreferences
        final String LAUNCH_COUNT = "launch_count";

        // The date when the app is launched for the first TIME
        final String DATE_FIRST_LAUNCH = "date_firstlaunch";

        // Launch data lives in a separate "apprater" file, apart from the default preferences that
        // hold the languages.
        SharedPreferences prefs = activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);

        // Once "dontshowagain" is true the launch count is no longer updated and no review is
        // requested.
        if (prefs.getBoolean(DONT_SHOW_AGAIN, false)) {
            return;
        }

        // Increment launch counter
        SharedPreferences.Editor editor = prefs.edit();
        // The count is incremented before the checks, so the first launch is count 1.
        long launch_count = prefs.getLong(LAUNCH_COUNT, 0) + 1;
        editor.putLong(LAUNCH_COUNT, launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong(DATE_FIRST_LAUNCH, 0);
        // Zero means no first launch was stored yet, so the current time is saved only once.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong(DATE_FIRST_LAUNCH, date_firstLaunch);
        }

        // Show the rate dialog if the criteria is satisfied
        if (launch_count % 3 == 0) {
            // Launches 3, 6, 9 and so on request a review, unless the user opted out through the
            // NOT_RATE_APP value, which is read from appPrefs rather than this file.
            if (!appPrefs.getValue("NOT_RATE_APP").equals("TRUE")) {

                requestAppReview();
            }
        } else {
            // 172800000 ms is 2 × 24 × 60 × 60 × 1000, so after two days any launch not divisible
            // by 3 also asks; for example launch 4 on the third day asks.
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (172800000L) && !appPrefs.getValue("NOT_RATE_APP").equals("TRUE")) {

                requestAppReview();
            }
        }
        // The new count, and the first-launch time if just set, are saved in one apply after the
        // checks.
        editor.apply();
    }

}

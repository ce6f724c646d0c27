/*
 * Shows the history rows (fav "0") through the favorites screen, with history's own title and
 * empty-list message.
 */
package welrario.all.language.translator.free;

/**
 * The favorites screen over the history rows (fav "0").
 */
public class HistoryActivity extends FavoriteActivity {

    public HistoryActivity() {
        listedFav = "0";
        titleId = R.string.history_list;
        emptyMessageId = R.string.no_data_history;
    }
}

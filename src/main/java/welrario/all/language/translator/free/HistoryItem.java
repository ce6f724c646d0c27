/*
 * A plain holder for one saved row, filled and read through paired getters and setters that do no
 * checks, so any field stays null until it is set.
 */
package welrario.all.language.translator.free;

/**
 * One saved translation: the text, its translation, their two language tags and the fav flag
 * ("1" favorite, "0" history).
 */
public class HistoryItem {

    /**
     * All six fields are strings, the id included; fav is kept as text, "1" for a favorite and "0"
     * for history, the same values the tests pass to FavoritesDb.insertRow.
     */
    private String id, strLang1, strLang2, tagLang1, tagLang2, fav;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStrLang1() {
        return strLang1;
    }

    public void setStrLang1(String strLang1) {
        this.strLang1 = strLang1;
    }

    public String getStrLang2() {
        return strLang2;
    }

    public void setStrLang2(String strLang2) {
        this.strLang2 = strLang2;
    }

    public String getTagLang1() {
        return tagLang1;
    }

    public void setTagLang1(String tagLang1) {
        this.tagLang1 = tagLang1;
    }

    public String getTagLang2() {
        return tagLang2;
    }

    public void setTagLang2(String tagLang2) {
        this.tagLang2 = tagLang2;
    }

    public String getFav() {
        return fav;
    }

    public void setFav(String fav) {
        this.fav = fav;
    }
}

/*
 * Holds a display name and a raw name, and derives from the raw name its pinyin, pinyin initials
 * and a one-character section letter for grouping. Each derived value is computed on first read,
 * through PinyinUtils, and cached; a setter may preset it instead. setRawName does not clear these
 * caches, so the raw name must be set before any derived getter is read.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Locale;

/**
 * 名称对应的拼音索引
 */
public class NameIndexEntry {
    //名字
    public String name;
    /**
     * Never null once setRawName has run: null or whitespace-only input is stored as "".
     */
    private String rawName;
    //拼音
    private String pinyin;
    //英文首字母
    private String pinyinInitials;
    //section letter
    private String sectionLetter;
    public String getName() {
        return name;
    }
    public String getRawName() {
        if(TextUtils.isEmpty(rawName)){
            rawName = "";
        }
        return rawName;
    }
    public String getPinyin() {
        if (pinyin == null) {
            // A blank raw name caches "" without calling PinyinUtils.
            if (!TextUtils.isEmpty(rawName) && rawName.trim().length() > 0) {
                pinyin = PinyinUtils.toPinyin(rawName);
            } else {
                pinyin = "";
            }
        }
        return pinyin;
    }
    public String getPinyinInitials() {
        if (pinyinInitials == null) {
            if (!TextUtils.isEmpty(rawName) && rawName.trim().length() > 0) {
                pinyinInitials = PinyinUtils.toInitials(rawName);
            } else {
                pinyinInitials = "";
            }
        }
        return pinyinInitials;
    }
    public String getSectionLetter() {
        if (sectionLetter == null) {
            // Fills pinyinInitials first, since the letter is taken from its first character.
            if(pinyinInitials == null){
                getPinyinInitials();
            }
            // E.g. initials "zs" give "Z"; a first character that JsonUtil.isLetter rejects gives
            // "#"; empty initials give "@".
            if(pinyinInitials.length() > 0) {
                sectionLetter = pinyinInitials.substring(0, 1);
                if (JsonUtil.isLetter(sectionLetter)) {
                    // Locale.ROOT keeps the upper-casing the same whatever the device locale.
                    sectionLetter = sectionLetter.toUpperCase(Locale.ROOT);
                } else {
                    sectionLetter = "#";
                }
            }else{
                sectionLetter = "@";
            }
        }
        return sectionLetter;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setRawName(String rawName) {
        this.rawName = rawName;
        if(rawName == null || rawName.trim().length() <= 0){
            this.rawName = "";
        }
    }
    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
    public void setPinyinInitials(String pinyinInitials) {
        this.pinyinInitials = pinyinInitials;
    }
    public void setSectionLetter(String sectionLetter) {
        this.sectionLetter = sectionLetter;
    }
}

/*
 * Extends the panel gift's resource parsing so that it also collects level animations, then
 * answers per-level URL and MD5 lookups from that list. The list keeps parse order, so the n-th
 * resource with a type above 3 becomes level n, and a level that was never parsed reads as null
 * for both URL and MD5.
 */
package unnamed;

import com.ixdevex.uplive.proto.MallGiftList;

import java.util.ArrayList;
import java.util.List;

/**
 * A multi-level (treasure) gift: besides its images it carries one animation per level, 1 to 6,
 * in the order the server lists them; the treasure message names the gifts it can turn into.
 */
public class MultiGiftModel extends PanelGift {
    /**
     * Filled only by parseResource and never cleared; a resource parsed again is appended after
     * the existing ones and does not move earlier levels.
     */
    private final List<MallGiftList.GiftResourceInfo> levels = new ArrayList<>();

    @Override
    public void parseResource(MallGiftList.GiftResourceInfo info) {
        super.parseResource(info);
        // Types 1 to 3 go only to the base parser; a null info is passed to super first, and the
        // check here only guards this class's own getType call.
        if (info != null && info.getType() > 3) {
            levels.add(info);
        }
    }

    private MallGiftList.GiftResourceInfo level(int level) {
        // Level n maps to index n-1, so with four levels parsed, level 4 reads index 3 and level 5
        // returns null. Every caller in this class passes 1 to 6, so no lower bound is checked.
        return level <= levels.size() ? levels.get(level - 1) : null;
    }

    private String url(int level) {
        MallGiftList.GiftResourceInfo info = level(level);
        return info == null ? null : info.getUrl();
    }

    private String md5(int level) {
        MallGiftList.GiftResourceInfo info = level(level);
        return info == null ? null : info.getMd5();
    }

    public String level1Url() {
        return url(1);
    }

    public String level1Md5() {
        return md5(1);
    }

    public String level2Url() {
        return url(2);
    }

    public String level2Md5() {
        return md5(2);
    }

    public String level3Url() {
        return url(3);
    }

    public String level3Md5() {
        return md5(3);
    }

    public String level4Url() {
        return url(4);
    }

    public String level4Md5() {
        return md5(4);
    }

    public String level5Url() {
        return url(5);
    }

    public String level5Md5() {
        return md5(5);
    }

    public String level6Url() {
        return url(6);
    }

    public String level6Md5() {
        return md5(6);
    }
}

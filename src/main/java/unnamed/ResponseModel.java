/*
 * Response model with five fields: id, content, a translate request, tags and profile, each with
 * plain accessors. Four more setters write into those same fields: setDiamond into id, setSendUser
 * into profile, setLanguages into tags and setRVersion into content. Whichever setter runs last
 * for a field wins, and there are no getters under the aliased names.
 */
package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.proto.MallTranslateAction;

import java.util.List;

public class ResponseModel extends ResponseBaseModel{
    private long id;

    private String content;

    private MallTranslateAction.Request mallRequest;

    private List<String> tags;

    private ProfileModel profile;

    public long getId() {
        return id;
    }

    public ProfileModel getProfile() {
        return profile;
    }

    public String getContent() {
        return content;
    }

    /**
     * Named getRequest and setRequest, but they read and write mallRequest; no alias setter
     * touches this field.
     */
    public MallTranslateAction.Request getRequest() {
        return mallRequest;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setProfile(ProfileModel profile) {
        this.profile = profile;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRequest(MallTranslateAction.Request request) {
        this.mallRequest = request;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /*
     * The translate-action reply (MallDao.translateAction) fills the model under its own names;
     * the room reads them back as id (the diamond balance), profile (the sender), tags (the
     * languages) and content (the languages' version).
     */
    public void setDiamond(long diamond) {
        // Goes through setId rather than the field, so a subclass overriding setId also sees these
        // values.
        setId(diamond);
    }

    public void setSendUser(ProfileModel sendUser) {
        setProfile(sendUser);
    }

    public void setLanguages(List<String> languages) {
        setTags(languages);
    }

    public void setRVersion(String rVersion) {
        setContent(rVersion);
    }
}

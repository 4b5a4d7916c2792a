package unnamed;

import java.util.List;

/** The languages chosen for live speech translation. */
public class TranslateLangEvent {
    public List<String> languages;

    public TranslateLangEvent(List<String> languages) {
        this.languages = languages;
    }

    public List<String> getLanguages() {
        return languages;
    }
}

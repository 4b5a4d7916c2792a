package unnamed;

/** A room text to translate (BaseLiveManager msg 2007, LiveEngine.translate). */
public class TranslationModel {
}

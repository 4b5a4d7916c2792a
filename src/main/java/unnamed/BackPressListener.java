package unnamed;

/** A page of a dialog stack that handles the back key itself (true: handled). */
public interface BackPressListener {
    boolean onBackPressed();
}

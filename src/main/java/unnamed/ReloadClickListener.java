package unnamed;

/** The choice made in the avatar load-failed dialog (AvatarLoadFailedDialog): reload, or close. */
public interface ReloadClickListener {
    void onReloadClick();

    void onCancelClick();
}

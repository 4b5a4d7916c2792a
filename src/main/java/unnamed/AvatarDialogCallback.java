package unnamed;


/** Callbacks of this kind; implementers override the ones they need (the others do nothing). */
public interface AvatarDialogCallback {
    default void onCancelClick() {
    }

    default void onReloadClick() {
    }
}

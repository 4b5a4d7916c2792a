/*
 * Carries one flag, exitEdit, which is read back through isExitEdit.
 */
package unnamed;


public class FansGroupEditEvent {
    public boolean exitEdit;

    public boolean isExitEdit() {
        return exitEdit;
    }
}

package unnamed;

/** A button of a push dialog: its text (nm) and where it leads (et). */
public class PushDialogButtonModel {
    public String nm;
    public PushBehaviourModel et;

    public String getNm() {
        return nm;
    }

    public PushBehaviourModel getEt() {
        return et;
    }
}

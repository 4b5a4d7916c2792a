package unnamed;

/** What the room's chat input panel is set up with (LiveBottomHolder.setInputData hands it to the input holder). */
public class InputPanelData {
}

package unnamed;

/** Posted when the face (beauty) engine has finished initialising. */
public class FaceInitEvent {
}

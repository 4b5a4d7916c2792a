package unnamed;


public class CoverSelectEvent {
    public String coverPath;
}

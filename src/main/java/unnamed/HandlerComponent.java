package unnamed;


public class HandlerComponent {
    public Object handler;
}

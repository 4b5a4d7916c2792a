package unnamed;

/** Bus event: bean refresh. Carries no data; subscribers refresh or react. */
public class BeanRefreshEvent {
}

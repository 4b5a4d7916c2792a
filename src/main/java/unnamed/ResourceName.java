package unnamed;

public @interface ResourceName {
  String value();
}

/*
 * Adds nothing to BaseGameApi; it only gives that interface another name.
 */
package unnamed;

public  interface GameServiceApi extends BaseGameApi{
}

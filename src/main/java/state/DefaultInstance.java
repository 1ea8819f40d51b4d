/*
 * BaseHolder subclass with one shared instance held in INSTANCE, carrying its own count and
 * entries.
 */
package state;

 public final class DefaultInstance extends BaseHolder {
     public static final DefaultInstance INSTANCE = new DefaultInstance();
 }

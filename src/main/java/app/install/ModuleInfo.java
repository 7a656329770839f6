/*
 * Abstract record of a module's name, path and integer version.
 */
package app.install;

public abstract class ModuleInfo {
   public abstract String getName();

   public abstract String getPath();

   public abstract int getVersion();
}

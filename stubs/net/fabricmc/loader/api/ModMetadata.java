// Stand-in for Fabric Loader's ModMetadata (not served here): what a mod's fabric.mod.json says of it.
package net.fabricmc.loader.api;

public interface ModMetadata {
    String getId();
}

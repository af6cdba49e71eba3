// Stand-in for Fabric Loader's EnvType (not served here): which side a class belongs to.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}

// Stand-in for Fabric Loader's ModContainer (not served here): one mod read from its fabric.mod.json.
package net.fabricmc.loader.api;

import com.google.gson.JsonObject;

public final class ModContainer {
    final JsonObject json;

    ModContainer(JsonObject json) {
        this.json = json;
    }

    public ModMetadata getMetadata() {
        return () -> json.get("id").getAsString();
    }
}

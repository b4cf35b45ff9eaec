// Part of the local backend stand-in: the general configuration files (per-country privacy and
// terms versions, account deletion and first-brushing switches, devices with known scan or pairing
// issues; the home screen's category configuration; the lowest app versions still supported, for the
// mandatory app upgrade), served from data/ beside this class.
package backend.server;

import java.io.IOException;

final class ConfigService {
    void register(LocalBackend backend) {
        backend.on("GET", "/appconfig\\.json", call -> file("appconfig.json"));
        backend.on("GET", "/dynamic_screen_config\\.json", call -> file("dynamic_screen_config.json"));
        backend.on("GET", "/mandatory/app/upgrade", call -> file("mandatory_app_upgrade.json"));
    }

    private static Reply file(String name) throws IOException {
        return Reply.text(200, DataFiles.text(name), "application/json; charset=UTF-8");
    }
}

package app.device.profile

/**
 * Maps device indices and names to concrete [DeviceProfile] classes.
 */
class DeviceRegistry {

    /** Device index → profile class mapping. */
    fun classesById(): HashMap<Int, Class<*>> {
        // A fresh map is built on each call, so a caller may modify it. Indices are powers of two,
        // one bit per device; 2 is unassigned.
        val map = HashMap<Int, Class<*>>()
        map[1]   = PririrenDevice::class.java
        map[4]   = ShanghaiDevice::class.java
        map[8]   = VikingDevice::class.java
        map[16]  = OsakaDevice::class.java
        map[32]  = XianDevice::class.java
        map[64]  = Cairo1Device::class.java
        map[128] = Cairo2Device::class.java
        return map
    }

    /** Name key → profile class mapping used for lookup by string. */
    fun classesByName(): HashMap<String, Class<*>> {
        // Only name-based lookup reaches MediumDevice, which has no index in classesById.
        val map = HashMap<String, Class<*>>()
        map["pririren"]  = PririrenDevice::class.java
        map["shanghai"] = ShanghaiDevice::class.java
        map["medium"]   = MediumDevice::class.java
        map["viking"]   = VikingDevice::class.java
        map["osaka"]    = OsakaDevice::class.java
        map["xian"]     = XianDevice::class.java
        map["cairo1"]   = Cairo1Device::class.java
        map["cairo2"]   = Cairo2Device::class.java
        return map
    }
}

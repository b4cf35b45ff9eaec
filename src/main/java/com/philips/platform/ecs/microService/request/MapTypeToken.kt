package com.philips.platform.ecs.microService.request

import com.google.gson.reflect.TypeToken

//This class is just to use generic Map class for TypeToken instance creation
class MapTypeToken : TypeToken<HashMap<String, Any>>()

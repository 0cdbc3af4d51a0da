/* Stand-in for Unity Ads internal types (the SDK is not served by any registry here): only the types and constructors the project's DI factories call; they hold nothing and run no ad logic. */
package com.unity3d.ads.datastore

class ByteStringStoreOuterClass {
    class ByteStringStore
}

class UniversalRequestStoreOuterClass {
    class UniversalRequestStore
}

class WebviewConfigurationStore {
    class WebViewConfigurationStore
}

// Stand-in for Play services' GoogleApi options (Api, Api.ApiOptions.NoOptions, GoogleApi.Settings); not the real library.
package app.api

class Api(@JvmField val name: String)

class ClientOptions private constructor() {
    companion object { @JvmField val noOptions = ClientOptions() }
}

class ClientSettings private constructor() {
    companion object { @JvmField val defaultSettings = ClientSettings() }
}

package app.config

/**
 * The text that the drawer's share item sends.
 */
object ShareConfig {
    const val shareText = "Stay safe with this app: https://play.google.com/store/apps/details?id=com.welriren.security.women.safe.women"
}

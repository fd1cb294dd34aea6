package app.camera

import com.welriren.security.women.safe.women.HomeActivity

/**
 * The navigation drawer's item listener. The drawer's menu callback (VariantHolder.h) reads
 * [activity] from it and starts the screen of the tapped item there.
 */
class HomeMenuListener(@JvmField val activity: HomeActivity)

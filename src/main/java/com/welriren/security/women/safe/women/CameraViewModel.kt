package com.welriren.security.women.safe.women

import androidx.lifecycle.MutableLiveData

/**
 * State of the camera screen: whether the flash is on (unset until first toggled).
 */
class CameraViewModel {
    val flashState = MutableLiveData<Boolean>()
}

package com.zenretix.nearby.app

import x0.b_2
import x0.p_2

// Shifts the animated value by delta, snapping to it only while the result stays at or below zero.
suspend fun recommendRoomAnimation(animatable: b_2<Float, p_2>, delta: Float) {
    val newTarget = animatable.d() + delta
    // A positive result is dropped, so this call never moves the value above zero.
    if (newTarget <= 0) {
        animatable.e(newTarget)
    }
}

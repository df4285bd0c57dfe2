package app.gson

import com.google.gson.Gson

import app.util.AppUtils

// Shared Gson instance, created on first access.
object GsonHolder {

    /**
     * Default Gson settings, so null fields are left out when serializing.
     */
    private val gsonLazy: Lazy<Gson> = AppUtils.lazy { Gson() }

    val gson: Gson
        get() = gsonLazy.value
}

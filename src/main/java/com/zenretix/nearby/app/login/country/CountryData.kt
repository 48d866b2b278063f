package com.zenretix.nearby.app.login.country

import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/**
 * The countries of the dial-code picker, from libphonenumber's regions, sorted by English name.
 */
object CountryData {

    class Country(val code: String, val dialCode: Int, val name: String)

    val countries: List<Country> by lazy {
        val util = PhoneNumberUtil.getInstance()
        util.supportedRegions
            .map { Country(it, util.getCountryCodeForRegion(it), Locale("", it).getDisplayCountry(Locale.ENGLISH)) }
            .sortedBy { it.name }
    }
}

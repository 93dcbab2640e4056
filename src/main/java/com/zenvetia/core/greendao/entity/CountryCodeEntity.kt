package com.zenvetia.core.greendao.entity

/**
 * One row of assets/countrycode.txt: the country's name, its short code (such as "HK") and its
 * dialling code without the plus (such as "852").
 */
data class CountryCodeEntity(
    val name: String? = null,
    val short: String? = null,
    val tel: String? = null
)

/*
 * Gives a screen with three buttons that each parse a fixed JSON array of advertise entries with
 * Gson and pass the result to the advertise view on the layout. The fixed strings differ in entry
 * count and in the style of their first entry, so they reach the different caps in showAdvertises.
 * onCreate inflates the binding and clears the view's three action properties before any button
 * can be pressed. Every click handler reads the binding.
 */
package com.zenvetia.dailystudy

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.util.JsonUtils
import com.google.gson.reflect.TypeToken
import com.zenvetia.appblogic.databinding.ActivityForTestBinding
import com.zenvetia.calligraphy.ui.bbs.advertise.AdvertiseDataObject

class AndroidTestActivity : AppCompatActivity() {
    /**
     * Set in onCreate; because it is lateinit, reading it before then throws.
     */
    private lateinit var binding : ActivityForTestBinding
    /**
     * Six entries, all with style "2". Six is under the style-2 cap of 12, so all six are shown.
     */
    private val testOneJson = "[{ \t\t\"directType\": 2, \t\t\"experienceCourseId\": null, \t\t\"h5Url\": null, \t\t\"id\": 551, \t\t\"pageParam\": {}, \t\t\"pagePath\": \"creditPage\", \t\t\"positionPic\": \"https://test-cdn.example/back_freestudy/6da7f15886964297969a966f64c31014.jpeg\", \t\t\"style\": \"2\" \t}, { \t\t\"directType\": 2, \t\t\"experienceCourseId\": null, \t\t\"h5Url\": null, \t\t\"id\": 552, \t\t\"pageParam\": {}, \t\t\"pagePath\": \"indexOfMall\", \t\t\"positionPic\": \"https://test-cdn.example/back_freestudy/c8143f7faf7a4b62b67dd52fc83adb5a.jpeg\", \t\t\"style\": \"2\" \t}, { \t\t\"directType\": 2, \t\t\"experienceCourseId\": null, \t\t\"h5Url\": null, \t\t\"id\": 552, \t\t\"pageParam\": {}, \t\t\"pagePath\": \"indexOfMall\", \t\t\"positionPic\": \"https://test-cdn.example/back_freestudy/c8143f7faf7a4b62b67dd52fc83adb5a.jpeg\", \t\t\"style\": \"2\" \t}, { \t\t\"directType\": 2, \t\t\"experienceCourseId\": null, \t\t\"h5Url\": null, \t\t\"id\": 552, \t\t\"pageParam\": {}, \t\t\"pagePath\": \"indexOfMall\", \t\t\"positionPic\": \"https://test-cdn.example/back_freestudy/c8143f7faf7a4b62b67dd52fc83adb5a.jpeg\", \t\t\"style\": \"2\" \t} ,{ \t\t\"directType\": 2, \t\t\"experienceCourseId\": null, \t\t\"h5Url\": null, \t\t\"id\": 552, \t\t\"pageParam\": {}, \t\t\"pagePath\": \"indexOfMall\", \t\t\"positionPic\": \"https://test-cdn.example/back_freestudy/c8143f7faf7a4b62b67dd52fc83adb5a.jpeg\", \t\t\"style\": \"2\" \t}, { \t\t\"directType\": 2, \t\t\"experienceCourseId\": null, \t\t\"h5Url\": null, \t\t\"id\": 552, \t\t\"pageParam\": {}, \t\t\"pagePath\": \"indexOfMall\", \t\t\"positionPic\": \"https://test-cdn.example/back_freestudy/c8143f7faf7a4b62b67dd52fc83adb5a.jpeg\", \t\t\"style\": \"2\" \t}]"
    /**
     * Three entries with style "1", each with a skuId in pageParam. Three is under the style-1 cap
     * of 6, so all three are shown.
     */
    private val testTwoJson = " \n" +
            "[{\n" +
            " \t\t\"directType\": 2,\n" +
            " \t\t\"experienceCourseId\": null,\n" +
            " \t\t\"h5Url\": null,\n" +
            " \t\t\"id\": 691,\n" +
            " \t\t\"pageParam\": {\n" +
            " \t\t\t\"skuId\": \"1\"\n" +
            " \t\t},\n" +
            " \t\t\"pagePath\": \"memberPage\",\n" +
            " \t\t\"positionPic\": \"https://test-cdn.example/back_freestudy/3b1c8c4074ac46a3b93c7076cf8512d7.png\",\n" +
            " \t\t\"style\": \"1\"\n" +
            " \t},{\n" +
            " \t\t\"directType\": 2,\n" +
            " \t\t\"experienceCourseId\": null,\n" +
            " \t\t\"h5Url\": null,\n" +
            " \t\t\"id\": 691,\n" +
            " \t\t\"pageParam\": {\n" +
            " \t\t\t\"skuId\": \"1\"\n" +
            " \t\t},\n" +
            " \t\t\"pagePath\": \"memberPage\",\n" +
            " \t\t\"positionPic\": \"https://test-cdn.example/back_freestudy/3b1c8c4074ac46a3b93c7076cf8512d7.png\",\n" +
            " \t\t\"style\": \"1\"\n" +
            " \t},{\n" +
            " \t\t\"directType\": 2,\n" +
            " \t\t\"experienceCourseId\": null,\n" +
            " \t\t\"h5Url\": null,\n" +
            " \t\t\"id\": 691,\n" +
            " \t\t\"pageParam\": {\n" +
            " \t\t\t\"skuId\": \"1\"\n" +
            " \t\t},\n" +
            " \t\t\"pagePath\": \"memberPage\",\n" +
            " \t\t\"positionPic\": \"https://test-cdn.example/back_freestudy/3b1c8c4074ac46a3b93c7076cf8512d7.png\",\n" +
            " \t\t\"style\": \"1\"\n" +
            " \t}\n" +
            " \t]"
    /**
     * Five entries: the first has style "2" and the rest style "1". Only the first entry's style
     * picks the cap, so the limit is 12 and all five are shown.
     */
    private val testThreeJson = "[{\n" +
            "\t\"directType\": 2,\n" +
            "\t\"experienceCourseId\": null,\n" +
            "\t\"h5Url\": null,\n" +
            "\t\"id\": 672,\n" +
            "\t\"pageParam\": {\n" +
            "\t\t\"productSpuId\": \"734\"\n" +
            "\t},\n" +
            "\t\"pagePath\": \"actualProductDetail\",\n" +
            "\t\"positionPic\": \"https://test-cdn.example/back_freestudy/71732d22168f486d90244eb2f5f7e280.jpeg\",\n" +
            "\t\"style\": \"2\"\n" +
            "}, {\n" +
            "\t\"directType\": 2,\n" +
            "\t\"experienceCourseId\": null,\n" +
            "\t\"h5Url\": null,\n" +
            "\t\"id\": 693,\n" +
            "\t\"pageParam\": {},\n" +
            "\t\"pagePath\": \"indexOfMall\",\n" +
            "\t\"positionPic\": \"https://test-cdn.example/back_freestudy/4496bce6cbca46bd9132ab8e77798282.jpg\",\n" +
            "\t\"style\": \"1\"\n" +
            "}, {\n" +
            "\t\"directType\": 2,\n" +
            "\t\"experienceCourseId\": null,\n" +
            "\t\"h5Url\": null,\n" +
            "\t\"id\": 694,\n" +
            "\t\"pageParam\": {},\n" +
            "\t\"pagePath\": \"indexOfMall\",\n" +
            "\t\"positionPic\": \"https://test-cdn.example/back_freestudy/3c5c0b3fdff34fad836215a998057b0d.jpg\",\n" +
            "\t\"style\": \"1\"\n" +
            "}, {\n" +
            "\t\"directType\": 2,\n" +
            "\t\"experienceCourseId\": null,\n" +
            "\t\"h5Url\": null,\n" +
            "\t\"id\": 695,\n" +
            "\t\"pageParam\": {},\n" +
            "\t\"pagePath\": \"indexOfMall\",\n" +
            "\t\"positionPic\": \"https://test-cdn.example/back_freestudy/4ca6f0f01a1e4b42af200aa79e706cee.jpg\",\n" +
            "\t\"style\": \"1\"\n" +
            "}, {\n" +
            "\t\"directType\": 2,\n" +
            "\t\"experienceCourseId\": null,\n" +
            "\t\"h5Url\": null,\n" +
            "\t\"id\": 696,\n" +
            "\t\"pageParam\": {},\n" +
            "\t\"pagePath\": \"indexOfMall\",\n" +
            "\t\"positionPic\": \"https://test-cdn.example/back_freestudy/1aee49be3a37425fb05ae7d70c1916da.jpg\",\n" +
            "\t\"style\": \"1\"\n" +
            "}]\n" +
            ""
    private fun onTestOneClick(view: View) {
        // The anonymous TypeToken subclass keeps the full element type List<AdvertiseDataObject>
        // available at runtime for the parser.
        val advertiseList = JsonUtils.fromJsonList(testOneJson, object : TypeToken<List<AdvertiseDataObject>>() {})
        showAdvertises(advertiseList)
    }
    private fun onTestTwoClick(view: View) {
        val advertiseList = JsonUtils.fromJsonList(testTwoJson, object : TypeToken<List<AdvertiseDataObject>>() {})
        showAdvertises(advertiseList)
    }
    private fun onTestThreeClick(view: View) {
        val advertiseList = JsonUtils.fromJsonList(testThreeJson, object : TypeToken<List<AdvertiseDataObject>>() {})
        showAdvertises(advertiseList)
    }
    /**
     * Makes the ad container visible, then passes a capped prefix of the list to the advertise
     * view.
     */
    fun showAdvertises(advertises: List<AdvertiseDataObject>) {
        binding.adLayout.visibility = View.VISIBLE

        // The first entry's style sets the cap for the whole list. Style 2 allows up to 12
        // entries, style 1 up to 6, and any other style shows every entry. For example, a style-1
        // list of 8 shows 6, a style-2 list of 20 shows 12, and a style-3 list of 20 shows all 20.
        val count = when {
            advertises[0].style == 2 && advertises.size > 12 -> 12
            advertises[0].style == 1 && advertises.size > 6 -> 6
            else -> advertises.size
        }

        // subList covers indices 0 until count and is a view over the same list, not a copy.
        val toDisplay = advertises.subList(0, count)
        binding.advertiseView.showAdvertises(toDisplay)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with the activity's layout inflater and set as content, so binding.root is the
        // displayed view tree.
        binding = ActivityForTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Each button passes the clicked view to its handler, and the handlers ignore it.
        binding.btnTestOne.setOnClickListener(this::onTestOneClick)
        binding.btnTestTwo.setOnClickListener(this::onTestTwoClick)
        binding.btnTestThree.setOnClickListener(this::onTestThreeClick)
        // The three action properties are cleared once here, before any list is shown.
        binding.advertiseView.actionH5 = null
        binding.advertiseView.actionNative = null
        binding.advertiseView.actionSign = null
    }
}

package app.instalment

object ChannelChecker {
    /**
     * 渠道 code 是否为 FM_SECOOCREDIT 或 FM_JINRONG
     */
    fun isFinanceChannelCode(channelCode: String?): Boolean {
        // The match is exact and case-sensitive; a null code is never a finance channel.
        return channelCode == "FM_SECOOCREDIT" || channelCode == "FM_JINRONG"
    }
}

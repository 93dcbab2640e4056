package appeal;

/**
 * Account recovery: a code to the new phone, then the recovery request.
 */
public interface AppealPresenter {
    void sendSmsCode(String newPhone);

    void sendVoiceCode(String newPhone);

    void findAccount(String oldPhone, String newPhone, String name, String idNumber, String code,
            String remark);
}

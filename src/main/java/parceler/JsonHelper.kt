package parceler

import android.os.Parcel
import org.json.JSONObject

/**
 * Writes a JSONObject into a Parcel as its JSON text, after a presence flag, and reads it back.
 */
object JsonHelper {

    fun write(json: JSONObject?, parcel: Parcel, flags: Int) {
        if (json == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(json.toString())
        }
    }

    fun read(parcel: Parcel): JSONObject? =
        if (parcel.readInt() == 0) null else JSONObject(parcel.readString() ?: "{}")
}

package com.ironsource.environment.e

import com.ironsource.environment.j
import org.json.JSONException
import org.json.JSONObject

class b {

    /**
     * A new ArrayList, so changing it leaves the source list as it was.
     */
    val a = ArrayList<String>(a_2().a)

    init {
        j()
    }

    // Reads the data for the token keys and reformats its "md" entry
    @Throws(JSONException::class)
    fun a(): JSONObject {

        val tokenData = j.a(a)
        // When the conversion returns null, the original "md" value stays as it was.
        com.ironsource.environment.c.b.a(tokenData.optJSONObject("md"))?.let { metaData ->
            tokenData.put("md", metaData)
        }

        return tokenData
    }
}

// Stand-in for the app's backend server: the Cloud Functions the app calls (through the FirebaseFunctions
// stand-in) and the users/{uid} documents they keep (in the FirebaseFirestore stand-in). Products, offer walls
// and app config come from the data files in stubs/data. The static entries at the end reset and seed it.
package backend

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.convertValue
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.functions.FirebaseFunctionsException.Code

@Suppress("UNCHECKED_CAST")
object Backend {
    private val mapper = jacksonObjectMapper()
    private val db get() = FirebaseFirestore.getInstance()
    private val purchases = HashMap<String, MutableList<Map<String, Any?>>>()
    private val lastBonus = HashMap<String, Long>()
    private val lastVideo = HashMap<String, Long>()
    private val referralEarnings = HashMap<String, Double>()
    private var nextSupportId = 100001L

    private fun data(name: String): Any? =
        Backend::class.java.classLoader!!.getResourceAsStream("stubs/$name.json").use { mapper.readValue(it, Any::class.java) }

    private val config by lazy { data("app_config") as Map<String, Any?> }
    private fun num(map: Any?, key: String) = ((map as Map<String, Any?>)[key] as Number).toDouble()
    private fun products() = data("products") as List<Map<String, Any?>>
    private fun user(uid: String) = db.snapshot("users/$uid").data ?: fail(Code.NOT_FOUND, "No user document")
    private fun credit(uid: String, amount: Double) = db.write("users/$uid") { it["balance"] = num(it, "balance") + amount }
    private fun fail(code: Code, message: String, details: Any? = null): Nothing = throw FirebaseFunctionsException(message, code, details)

    /** Auth trigger: creates users/{uid} on the first sign-in. */
    @Synchronized
    fun onSignIn(uid: String) {
        if (db.snapshot("users/$uid").exists()) return
        val codes = db.documents("users").map { it.get("refCode") }
        val refCode = generateSequence { (100000..999999).random().toString() }.first { it !in codes }
        db.write("users/$uid") { it += mapOf("balance" to num(config, "startBalance"), "supportId" to nextSupportId++, "refCode" to refCode, "referrer" to null) }
    }

    private fun bonusInfo(uid: String, now: Long): Map<String, Any?> {
        val bonus = config["dailyBonus"]
        val next = (lastBonus[uid] ?: 0L) + num(bonus, "periodMillis").toLong()
        return mapOf("isAvailable" to (now >= next), "amount" to num(bonus, "amount").toInt(), "nextDailyBonusAvailableAtMillis" to next)
    }

    /** Runs the callable [name] for the signed-in user [uid] on the app's [payload]; throws FirebaseFunctionsException. */
    @Synchronized
    fun call(name: String, payload: Any?, uid: String?): Any? {
        val args: Map<String, Any?> = mapper.convertValue(payload ?: emptyMap<String, Any?>())
        if (uid == null) fail(Code.UNAUTHENTICATED, "The function must be called while authenticated.")
        if ((args["appVersion"] as? Number ?: 0).toDouble() < num(config, "minAppVersion")) fail(Code.FAILED_PRECONDITION, "Update the app")
        val now = System.currentTimeMillis()
        val me = user(uid)
        return when (name) {
            "getCalroVik" -> mapOf("calroVik" to data("offer_walls"))
            "getProducts" -> mapOf("items" to products())
            "buyProduct" -> {
                val product = products().find { it["productId"] == args["productId"] } ?: fail(Code.NOT_FOUND, "Unknown product")
                val price = num(product, "ourPrice")
                if (num(me, "balance") < price) fail(Code.FAILED_PRECONDITION, "Not enough coins")
                val manual = product["type"] == 1
                if (manual && (args["userProvidedId"] as? String).isNullOrBlank()) fail(Code.INVALID_ARGUMENT, "Game pass link required")
                val giftCode = if (manual) null else List(3) { (1..4).map { ('A'..'Z').random() }.joinToString("") }.joinToString("-")
                val purchase = mapOf("product" to product, "giftCode" to giftCode, "status" to if (manual) 1 else 2,
                    "timestamp" to now, "userProvidedId" to args["userProvidedId"])
                credit(uid, -price)
                purchases.getOrPut(uid) { mutableListOf() }.add(0, purchase)
                mapOf("purchase" to purchase)
            }
            "getMyProducts" -> mapOf("products" to purchases[uid].orEmpty())
            "getDailyBonusInfo" -> bonusInfo(uid, now)
            "getDailyBonus" -> {
                val info = bonusInfo(uid, now)
                if (info["isAvailable"] != true) fail(Code.FAILED_PRECONDITION, "Daily bonus is not available yet")
                lastBonus[uid] = now
                credit(uid, num(info, "amount"))
                mapOf("amount" to info["amount"])
            }
            "getReferralStats" -> mapOf("referralsCount" to db.documents("users").count { it.get("referrer") == me["refCode"] },
                "earnedCoins" to (referralEarnings[uid] ?: 0.0))
            "enterRefCode" -> {
                val code = args["refCode"]?.toString()?.trim()
                val owner = db.documents("users").find { it.get("refCode") == code }
                val errorCode = when {
                    me["referrer"] != null -> 3
                    code == me["refCode"] -> 2
                    owner == null -> 1
                    else -> 0
                }
                if (errorCode == 0) {
                    db.write("users/$uid") { it["referrer"] = code }
                    val bonus = num(config, "referralBonus")
                    credit(owner!!.id, bonus)
                    referralEarnings[owner.id] = (referralEarnings[owner.id] ?: 0.0) + bonus
                }
                mapOf("errorCode" to errorCode)
            }
            "getAppConfig" -> {
                val video = config["videoReward"]
                val remaining = (lastVideo[uid] ?: 0L) + num(video, "periodMillis").toLong() - now
                mapOf("videoReward" to mapOf("amount" to num(video, "amount"), "remainingMillis" to remaining.coerceAtLeast(0)),
                    "isAnyProductReceived" to purchases[uid].orEmpty().any { it["status"] == 2 },
                    "isAyetDisabled" to config["isAyetDisabled"])
            }
            "syncClientData" -> {
                db.write("users/$uid") { it["appsFlyerId"] = args["appsFlyerId"]; it["hwid"] = args["hwid"] }
                emptyMap<String, Any?>()
            }
            else -> fail(Code.NOT_FOUND, "Function $name not found")
        }
    }

    /** The ad network's server-to-server reward callback: credits the video reward once per period. */
    @JvmStatic
    @Synchronized
    fun rewardVideo(uid: String) {
        val video = config["videoReward"]
        val now = System.currentTimeMillis()
        if (now < (lastVideo[uid] ?: 0L) + num(video, "periodMillis").toLong()) return
        lastVideo[uid] = now
        credit(uid, num(video, "amount"))
    }

    /** Tests and runs: forgets every user, purchase and bonus, and signs out. */
    @JvmStatic
    @Synchronized
    fun reset() {
        FirebaseAuth.getInstance().signOut()
        db.clear()
        purchases.clear(); lastBonus.clear(); lastVideo.clear(); referralEarnings.clear()
        nextSupportId = 100001L
    }

    /** Tests and runs: signs the local Google account in (as the login screen does) and returns its uid. */
    @JvmStatic
    fun signIn(): String {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken("test").requestEmail().build()
        val credential = GoogleAuthProvider.getCredential(GoogleSignInAccount.local(options).idToken, null)
        return FirebaseAuth.getInstance().signInWithCredential(credential).result.user!!.uid
    }

    @JvmStatic
    fun setBalance(uid: String, balance: Double) = db.write("users/$uid") { it["balance"] = balance }

    @JvmStatic
    fun userDocument(uid: String): Map<String, Any?>? = db.snapshot("users/$uid").data
}

/*
 * Gathers stateless helpers of several kinds in one companion object: lookups between Kotlin
 * reflection objects and Java constructors, methods and fields, rewrites of types that
 * star-project arguments or walk upper bounds, builders for JSON exceptions that show a shortened
 * excerpt of the input, HTTP GET and retried POST calls that read plain or gzip bodies, and VPN or
 * proxy detection, duration and number formatting and hash map sizing. The helpers call one
 * another: getKotlinFunction relies on getKPackage and getJavaMethod, and every JSON builder
 * passes its text through truncateAroundOffset. Instance methods build JVM signature strings and
 * turn the default locale list into f_2 values. The four companion fields are not read by any
 * method in this class.
 */
package app.cache

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.LocaleList
import app.cache.a_2
import app.cache.f_2
import app.cache.g_2
import co.b0_2
import co.b1_2
import co.c0
import co.d1_2
import co.g1_2
import co.h1
import co.i0_2
import co.s0_2
import co.v0_2
import co.v_2
import co.x0
import em.k_2
import em.n_2
import fe.j
import h9.y9_2
import app.reflect.internal.m0
import app.reflect.internal.y0_2
import app.reflect.internal.z_2
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import consent.g0_2
import consent.h0_2
import consent.y_2
import nm.a0_2
import nm.t0_2
import wl.l_2

/**
 * Overrides a(), b() and t() from its two supertypes; none of the companion helpers needs an
 * instance.
 */
class NetworkCache : g_2, g0_2 {

    companion object {
        /**
         * instance and defaultInstance are two distinct objects created when the companion is
         * first loaded, so code that compares them by identity must not mix them.
         */
        @JvmField
        val instance = NetworkCache()
        @JvmField
        val defaultInstance = NetworkCache()
        @JvmField
        var timeSource: f1.c? = null
        @JvmField
        var lastInstance: NetworkCache? = null

        // Formats a duration in milliseconds as HH:MM:SS
        @JvmStatic
        fun formatDuration(millis: Long): String {
            // Each field is taken from the total length and reduced modulo 60, except hours, which
            // are not wrapped. For example, 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and
            // 3725 % 60 = 5 seconds, so "01:02:05"; 100 hours prints as "100:00:00".
            val unit = TimeUnit.MILLISECONDS
            val hours = padTwoDigits(unit.toHours(millis))
            val minutes = unit.toMinutes(millis)
            val sixty = 60L
            return hours + ":" + padTwoDigits(minutes % sixty) + ":" + padTwoDigits(unit.toSeconds(millis) % sixty)
        }

        @JvmStatic
        fun getJavaConstructor(function: em.g_2<*>): Constructor<*>? {
            // A null anywhere in the y0_2.a, m(), member chain gives null, and a member that is
            // not a Constructor, such as a Method, also gives null instead of throwing.
            val member = y0_2.a(function)?.m()?.member
            return member as? Constructor<*>
        }

        @JvmStatic
        fun getJavaField(property: k_2<*>): Field? {
            return y0_2.c(property)?.D()
        }

        @JvmStatic
        fun getJavaGetter(property: k_2<*>): Method? {
            // Resolves the getter function through f_5() and then takes the same path as
            // getJavaMethod, so it returns null when that member is not a Method.
            return getJavaMethod(property.f_5())
        }

        @JvmStatic
        fun getJavaMethod(function: em.g_2<*>): Method? {
            val member = y0_2.a(function)?.m()?.member
            return member as? Method
        }

        @JvmStatic
        fun getJavaSetter(property: em.h<*>): Method? {
            // Same path as getJavaGetter, but starts from h() of the mutable property.
            return getJavaMethod(property.h())
        }

        @JvmStatic
        fun getJavaType(type: n_2): Type {
            // The cast to m0 throws ClassCastException for any other n_2. The result comes from
            // the first of three sources that yields a value: e(), then javaType() when the type
            // is a KTypeBase, then em.u.b as the last fallback.
            var javaType = (type as m0).e()
            if (javaType == null) {
                if (type is xl.KTypeBase) {
                    javaType = type.javaType()
                    if (javaType != null) {
                        return javaType
                    }
                }
                javaType = em.u.b(type, false)
            }
            return javaType
        }

        // Returns the package container for members declared in file or multi-file facade classes
        @JvmStatic
        fun getKPackage(member: Member): em.f_2? {
            val declaringClass = member.declaringClass
            val kind = sm.d_2.f(declaringClass)?.b_3?.a
            if (kind != null) {
                val ordinal = kind.ordinal
                // Depends on the declaration order of the enum behind kind, so reordering its
                // constants changes which members get a package container; any other ordinal, or a
                // missing kind, gives null.
                if (ordinal == 2 || ordinal == 4 || ordinal == 5) {
                    return z_2(member.declaringClass, null, 2)
                }
            }
            return null
        }

        @JvmStatic
        fun getKotlinConstructor(constructor: Constructor<*>): em.g_2<*>? {
            val declaringClass = constructor.declaringClass
            // Linear search through the class's candidates, comparing each one's Java constructor
            // with the argument; the first match wins and no match gives null.
            return j.n(declaringClass).g().firstOrNull {
                getJavaConstructor(it as em.g_2<*>) == constructor
            } as em.g_2<*>?
        }

        @JvmStatic
        fun getKotlinFunction(method: Method): em.g_2<*>? {
            // When getKPackage finds a container, the search result is returned as is, even if it
            // is null, so neither the companion nor the declaring class is consulted for that
            // method.
            if (Modifier.isStatic(method.modifiers)) {
                val kPackage = getKPackage(method)
                if (kPackage != null) {
                    return (kPackage as z_2).t().filterIsInstance<em.g_2<*>>().firstOrNull {
                        getJavaMethod(it) == method
                    }
                }
                // Static methods may also belong to a companion object
                val companion = en.j.D(j.n(method.declaringClass))
                if (companion != null) {
                    val function = en.j.H(companion).firstOrNull {
                        val javaMethod = getJavaMethod(it as em.g_2<*>)
                        javaMethod != null && javaMethod.name == method.name &&
                            Arrays.equals(javaMethod.parameterTypes, method.parameterTypes) &&
                            javaMethod.returnType == method.returnType
                    } as em.g_2<*>?
                    if (function != null) {
                        return function
                    }
                }
            }
            // Reached for instance methods and for static methods with no package container and no
            // companion match.
            return en.j.H(j.n(method.declaringClass)).firstOrNull {
                getJavaMethod(it as em.g_2<*>) == method
            } as em.g_2<*>?
        }

        @JvmStatic
        fun getRepresentativeUpperBound(typeParameter: t0_2): b0_2 {
            val upperBounds = typeParameter.upperBounds
            // the result is not used
            upperBounds.isEmpty()
            // Takes the first bound whose classifier is an nm.e_2 with k() other than 2 or 5, and
            // otherwise falls back to the first bound; an empty bound list makes first() throw
            // NoSuchElementException.
            return typeParameter.upperBounds.firstOrNull {
                val classDescriptor = it.M0().p() as? nm.e_2
                classDescriptor != null && classDescriptor.k() != 2 && classDescriptor.k() != 5
            } ?: typeParameter.upperBounds.first()
        }

        @JvmStatic
        fun getTopLevelContainingClassifier(declaration: nm.j): nm.g_2? {
            // Climbs one container at a time until the container's own container is an a0_2. For C
            // nested in B nested in A directly under an a0_2, starting at C moves to B, and since
            // A sits under the a0_2 the result is A; declarations that are themselves a0_2 or have
            // no container give null.
            val containing = declaration.b()
            if (containing == null || declaration is a0_2) {
                return null
            }
            if (containing.b() !is a0_2) {
                return getTopLevelContainingClassifier(containing)
            }
            return containing as? nm.g_2
        }

        @JvmStatic
        fun hasProxy(n: Network, networkInfo: ConnectivityManager): Boolean {
            // Null link properties, for example for a network the manager no longer knows, count
            // as no proxy.
            val proxyInfo = networkInfo.getLinkProperties(n)?.httpProxy
            return if (proxyInfo != null) true else false
        }

        @JvmStatic
        fun hasFunctionReceiver(function: gn.i): Boolean {
            // Checks the same two flags getReceiverType tests, so it is true exactly when that
            // method takes one of its non-null branches.
            return function.q() || function.r()
        }

        @JvmStatic
        fun hasPropertyReceiver(property: gn.n_2): Boolean {
            return property.q() || property.r()
        }

        @JvmStatic
        fun hasRecursiveUpperBound(typeParameter: t0_2, selfConstructor: s0_2?, skippedParameters: Set<t0_2>?): Boolean {
            val upperBounds = typeParameter.upperBounds
            // True when some bound mentions the constructor of typeParameter.t(), searched with
            // containsConstructor, and, if selfConstructor is given, that bound's own constructor
            // is selfConstructor.
            return upperBounds.any { upperBound ->
                containsConstructor(upperBound, typeParameter.t().M0(), skippedParameters) &&
                    (selfConstructor == null || upperBound.M0() == selfConstructor)
            }
        }

        @JvmStatic
        fun isNullable(type: b0_2): Boolean {
            return d1_2.i(type)
        }

        // Returns true when a VPN transport or an HTTP proxy is in use
        @JvmStatic
        fun isVpnOrProxyActive(context: Context): Boolean {
            // The !! throws NullPointerException if the system service is unavailable. Both
            // branches call ConnectivityManager methods that need the ACCESS_NETWORK_STATE
            // permission.
            val networkInfo =
                v2.a_2.d(context, ConnectivityManager::class.java)!! as ConnectivityManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val n = networkInfo.activeNetwork
                val networkCap = networkInfo.getNetworkCapabilities(n)
                // Only the active network is checked here; with no active network n is null, the
                // capability lookup yields null, and the result is false.
                return networkCap?.run { hasTransport(NetworkCapabilities.TRANSPORT_VPN) } == true || (n != null && hasProxy(n, networkInfo))
            } else {
                // Code for Android versions lower than SDK 23
                @Suppress("DEPRECATION")
                val networks: Array<Network> = networkInfo.allNetworks
                // Every known network is checked and the first one with a VPN transport or an HTTP
                // proxy ends the search with true.
                networks.forEach { network ->
                    val networkCap = networkInfo.getNetworkCapabilities(network)
                    if (networkCap?.run { hasTransport(NetworkCapabilities.TRANSPORT_VPN) } == true || hasProxy(network, networkInfo)) {
                        return true
                    }
                }
                return false
            }
        }

        @JvmStatic
        fun makeNullable(type: b0_2): b0_2 {
            return d1_2.k(type, true)
        }

        @JvmStatic
        fun singletonMapOf(pair: kl.g_2<*, *>): Map<*, *> {
            // The map is immutable and holds exactly the pair's a and b.
            return Collections.singletonMap(pair.a, pair.b)
        }

        // Shortens long text for error messages, keeping the end or the part around the offset
        @JvmStatic
        fun truncateAroundOffset(text: String, offset: Int): String {
            // Text shorter than 200 characters is returned whole. With offset -1 the last 60
            // characters are kept behind a "....." marker. Otherwise a window of 30 characters on
            // each side of the offset is cut, with markers only on the sides that were shortened:
            // for a 500-character text and offset 100 the result is "....." + characters 70 to 129
            // + ".....", and for offset 490 the end is clamped to 500 and no trailing marker is
            // added.
            if (text.length < 200) {
                return text
            }
            if (offset == -1) {
                val start = text.length - 60
                if (start <= 0) {
                    return text
                }
                return "....." + text.substring(start)
            }
            val start = offset - 30
            val end = offset + 30
            val prefix = if (start <= 0) "" else "....."
            val suffix = if (end >= text.length) "" else "....."
            return prefix +
                text.substring(if (start < 0) 0 else start, if (end > text.length) text.length else end) +
                suffix
        }

        @JvmStatic
        fun invalidFloatingPointDecoded(value: Number, key: String?, output: String): cp.h {
            // Offset -1 makes jsonDecodingException return the message without the offset prefix,
            // and the output is shown only as its last 60 characters once it reaches 200
            // characters.
            return jsonDecodingException(
                -1,
                "Unexpected special floating-point value " + value + " with key " + key +
                    ". By default, non-finite floating point values are prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\nCurrent output: " +
                    truncateAroundOffset(output, -1)
            )
        }

        @JvmStatic
        fun getOuterType(type: gn.q, typeTable: `in`.e_2): gn.q? {
            // A type stored inline wins; otherwise bit 0x200 (512) of c_3 must be set for n to be
            // looked up in typeTable, and without it the result is null.
            return if (type.t()) {
                type.m
            } else if ((type.c_3 and 0x200) == 512) {
                typeTable.a(type.n)
            } else {
                null
            }
        }

        @JvmStatic
        fun invalidFloatingPointEncoded(value: Number, output: String): cp.i {
            // Unlike invalidFloatingPointDecoded this builds a cp.i directly and carries no
            // offset, but it shortens the output the same way.
            return cp.i(
                "Unexpected special floating-point value " + value +
                    ". By default, non-finite floating point values are prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\nCurrent output: " +
                    truncateAroundOffset(output, -1)
            )
        }

        @JvmStatic
        fun getReceiverType(function: gn.i, typeTable: `in`.e_2): gn.q? {
            // A receiver stored inline is preferred over one referenced by id k through typeTable;
            // with neither flag set there is no receiver and the result is null.
            return if (function.q()) {
                function.j
            } else if (function.r()) {
                typeTable.a(function.k)
            } else {
                null
            }
        }

        @JvmStatic
        fun invalidKeyKind(descriptor: yo.e_2): cp.i {
            // The message embeds descriptor.a() and descriptor.s() as given, between quotes.
            return cp.i(
                "Value of type '" + descriptor.a() +
                    "' can't be used in JSON as a key in the map. It should have either primitive or enum kind, but its kind is '" +
                    descriptor.s() +
                    "'.\nUse 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays."
            )
        }

        @JvmStatic
        fun replaceAnnotations(type: b0_2, annotations: om.h): b0_2 {
            // Returns the same instance only when both annotation sets are empty; in every other
            // case, including clearing existing annotations with an empty set, a new type is built
            // from P0().
            if (type.annotations.isEmpty() && annotations.isEmpty()) {
                return type
            }
            return type.P0().S0(annotations)
        }

        @JvmStatic
        fun jsonDecodingException(offset: Int, message: String): cp.h {
            // A negative offset such as -1 drops the prefix; offset 12 with message "x" gives
            // "Unexpected JSON token at offset 12: x".
            return cp.h(if (offset >= 0) "Unexpected JSON token at offset $offset: $message" else message)
        }

        // Keeps arguments whose type constructor is in the map, star-projects the rest
        @JvmStatic
        fun starProjectUnmappedArguments(
            type: b0_2,
            substitutor: b1_2,
            substitutionMap: Map<s0_2, *>,
            variance: h1,
            skippedParameters: Set<t0_2>?
        ): b0_2 {
            // A v_2 has its two bounds, b and c_3, rewritten separately and then joined again with
            // c0.c; an i0_2 is rewritten directly, and any other unwrapped form throws h4.c(2).
            // The combined result goes through en.f_2.u and then the substitutor with the
            // requested variance.
            val unwrapped = type.P0()
            val replaced: g1_2
            if (unwrapped is v_2) {
                val lower = replaceUnmappedArguments(unwrapped.b, type, substitutionMap, skippedParameters)
                val upper = replaceUnmappedArguments(unwrapped.c_3, type, substitutionMap, skippedParameters)
                replaced = c0.c(lower, upper)
            } else {
                if (unwrapped !is i0_2) {
                    throw h4.c(2)
                }
                replaced = replaceUnmappedArguments(unwrapped, type, substitutionMap, skippedParameters)
            }
            return substitutor.i(en.f_2.u(replaced, unwrapped), variance)
        }

        private fun replaceUnmappedArguments(
            simpleType: i0_2,
            type: b0_2,
            substitutionMap: Map<s0_2, *>,
            skippedParameters: Set<t0_2>?
        ): i0_2 {
            // Types whose constructor has no parameters or whose p() is null are returned
            // unchanged.
            if (simpleType.M0().parameters.isEmpty() || simpleType.M0().p() == null) {
                return simpleType
            }
            // Arguments are read by parameter index from the outer type's L0(), not from
            // simpleType, so both bounds of a v_2 are checked against the same arguments. An
            // argument is kept only if its parameter is not skipped, it exists and its constructor
            // is a key of substitutionMap; for two arguments where only the first one's
            // constructor is a key, the second becomes co.m0(parameter).
            val arguments = simpleType.M0().parameters.map { parameter ->
                val argument = type.L0().getOrNull(parameter.index)
                if ((skippedParameters != null && skippedParameters.contains(parameter)) || argument == null ||
                    !substitutionMap.containsKey(argument.type.M0())
                ) {
                    co.m0(parameter)
                } else {
                    argument
                }
            }
            return y_2.p(simpleType, arguments, null, 2)
        }

        @JvmStatic
        fun jsonDecodingExceptionWithInput(offset: Int, message: String, input: String): cp.h {
            // The input excerpt is centred on the same offset that goes into the prefix; for
            // offset -1 it shows the tail of the input instead.
            return jsonDecodingException(offset, message + "\nJSON input: " + truncateAroundOffset(input, offset))
        }

        @JvmStatic
        fun replaceArgumentsWithStarProjections(type: b0_2): b0_2 {
            // Same shape as starProjectUnmappedArguments, but every argument is replaced and no
            // substitutor is applied.
            val unwrapped = type.P0()
            val replaced: g1_2
            if (unwrapped is v_2) {
                val lower = starProjectArguments(unwrapped.b)
                val upper = starProjectArguments(unwrapped.c_3)
                replaced = c0.c(lower, upper)
            } else {
                if (unwrapped !is i0_2) {
                    throw h4.c(2)
                }
                replaced = starProjectArguments(unwrapped)
            }
            return en.f_2.u(replaced, unwrapped)
        }

        private fun starProjectArguments(simpleType: i0_2): i0_2 {
            if (simpleType.M0().parameters.isEmpty() || simpleType.M0().p() == null) {
                return simpleType
            }
            // One co.m0 entry per constructor parameter, ignoring whatever arguments the type had.
            val arguments = simpleType.M0().parameters.map { parameter -> co.m0(parameter) }
            return y_2.p(simpleType, arguments, null, 2)
        }

        @JvmStatic
        fun postRequest(context: Context, urlPath: String, sdkParameters: String?): String? {
            // Requests to the init, install, conversion and event endpoints are retried more often
            val maxConnectionAttempts =
                if (urlPath.indexOf("Offers/sdk_init") < 0 && urlPath.indexOf("Offers/sdk_conversion") < 0 &&
                    urlPath.indexOf("S2s/sdk_neo/init") < 0 && urlPath.indexOf("S2s/sdk_neo/install") < 0 &&
                    urlPath.indexOf("S2s/sdk_neo/event") < 0
                ) 2 else 6
            // With 6 attempts the waits before attempts 1 to 5 are 2, 4, 6, 8 and 10 seconds, 30
            // seconds in all, on top of up to 10 s to connect and 20 s to read per attempt.
            for (i in 0 until maxConnectionAttempts) {
                var urlConnection: HttpURLConnection? = null
                if (i > 0) {
                    try {
                        // If the thread is interrupted, the interrupt flag is set again and no
                        // further attempt is made.
                        Thread.sleep(2000L * i)
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                        return null
                    }
                }
                try {
                    // The query from a6.g_2.c is built again on each attempt, and sdkParameters is
                    // appended without a separator, so it must start with its own delimiter, as
                    // the output of urlEncode does.
                    var postData = a6.g_2.c(context)

                    if (sdkParameters != null) {
                        postData = "${postData}${sdkParameters}"
                    }
                    urlConnection =
                        URL("https://www.offers-service.example/$urlPath").openConnection() as HttpURLConnection
                    urlConnection.requestMethod = "POST"
                    urlConnection.useCaches = false
                    urlConnection.connectTimeout = 10000
                    urlConnection.readTimeout = 20000
                    urlConnection.doInput = true
                    urlConnection.doOutput = true
                    val wr = DataOutputStream(urlConnection.outputStream)
                    // writeBytes writes only the low eight bits of each character, so the body has
                    // to be ASCII, which URL-encoded text is.
                    wr.writeBytes(postData)
                    wr.flush()
                    wr.close()

                    // Reading a header is what sends the request and waits for the response, so
                    // this has to come after the body is written and closed.
                    val contentEncoding = urlConnection.getHeaderField("Content-Encoding")
                    val isGzipResponse = contentEncoding?.lowercase(Locale.getDefault())?.contains("gzip") == true

                    val input = try {
                        val inputStream = urlConnection.inputStream
                        if (isGzipResponse) BufferedInputStream(GZIPInputStream(inputStream))
                        else BufferedInputStream(inputStream)
                    } catch (ffn: FileNotFoundException) {
                        val errorStream = urlConnection.errorStream
                        if (isGzipResponse) BufferedInputStream(GZIPInputStream(errorStream))
                        else BufferedInputStream(errorStream)
                    }

                    val rd = BufferedReader(InputStreamReader(input))
                    val sb = StringBuffer()
                    while (true) {
                        val line: String? = rd.readLine()
                        if (line == null)
                            break
                        else {
                            sb.append(line)
                            // Each line ends with a carriage return, so "a\nb" from the server
                            // becomes "a\rb\r".
                            sb.append('\r')
                        }
                    }
                    rd.close()
                    urlConnection.disconnect()
                    // Server errors (5xx) are retried until the last attempt
                    if (urlConnection.responseCode < 500 || urlConnection.responseCode >= 600 || i >= maxConnectionAttempts - 1) {
                        return sb.toString()
                    }
                    urlConnection.responseCode
                } catch (ex: IOException) {
                    // The message is dropped, the connection and its streams are released, and the
                    // loop moves on to the next attempt.
                    ex.message
                    urlConnection?.disconnect()
                }
            }
            return null
        }

        @JvmStatic
        fun resolveClassByFqName(module: nm.y_2, fqName: ln.c, location: um.b): nm.e_2? {
            // Recursion stops with null once d() is true for the name being resolved.
            if (fqName.d()) {
                return null
            }
            val scope = module.H0(fqName.e()).q()
            val classifier = scope.e(fqName.g(), location) as? nm.e_2
            // When g() is not found in the package scope for e(), e() is itself resolved as a
            // class and g() is looked up in that class's y0() scope, so nested classes are found
            // one level at a time.
            if (classifier == null) {
                // Look the name up as a nested class of the parent
                val outer = resolveClassByFqName(module, fqName.e(), location)
                val nested = outer?.y0()?.e(fqName.g(), location)
                return nested as? nm.e_2
            }
            return classifier
        }

        @JvmStatic
        fun urlEncode(
            paramName: String,
            paramValue: String
        ): String {
            // The leading "&" lets calls be concatenated into a parameter string; urlEncode("q",
            // "a b&c") gives "&q=a+b%26c". UTF-8 is a charset every Java platform must support, so
            // the empty fallback is not expected.
            return try {
                "&$paramName=" + URLEncoder.encode(paramValue, "UTF-8")
            } catch (ex: UnsupportedEncodingException) {
                ""
            }
        }

        @JvmStatic
        fun getFunctionReturnType(function: gn.i, typeTable: `in`.e_2): gn.q {
            // A return type stored inline wins; otherwise bit 0x10 of c_3 must be set for h to be
            // looked up in typeTable, and without it an IllegalStateException is thrown.
            return if (function.s()) {
                function.g
            } else {
                if ((function.c_3 and 0x10) != 16) {
                    throw IllegalStateException("No returnType in ProtoBuf.Function")
                }
                typeTable.a(function.h)
            }
        }

        @JvmStatic
        fun asTypeProjection(type: b0_2): v0_2 {
            return x0(type)
        }

        @JvmStatic
        fun getPropertyReturnType(property: gn.n_2, typeTable: `in`.e_2): gn.q {
            // Same rule as getFunctionReturnType: the inline type first, then h through typeTable
            // only when bit 0x10 of c_3 is set.
            return if (property.s()) {
                property.g
            } else {
                if ((property.c_3 and 0x10) != 16) {
                    throw IllegalStateException("No returnType in ProtoBuf.Property")
                }
                typeTable.a(property.h)
            }
        }

        @JvmStatic
        fun httpRequest(
            context: Context,
            destinationUrl: String,
            userAgent: String
        ): String? {
            // Unlike postRequest this makes a single attempt with shorter timeouts (5 s connect,
            // 10 s read) and sends no body; context is not read.
            var response: String? = null
            var urlConnection: HttpURLConnection? = null
            try {
                val url = URL(destinationUrl)
                urlConnection = url.openConnection() as HttpURLConnection
                urlConnection.requestMethod = "GET"
                urlConnection.useCaches = false
                urlConnection.connectTimeout = 5000
                urlConnection.readTimeout = 10000
                urlConnection.doInput = true
                urlConnection.setRequestProperty("User-Agent", userAgent)

                val contentEncoding = urlConnection.getHeaderField("Content-Encoding")
                val isGzipResponse = contentEncoding?.lowercase(Locale.getDefault())?.contains("gzip") == true

                // Error bodies may still be read here through the error stream, but the status
                // check below discards them.
                val input = try {
                    val inputStream = urlConnection.inputStream
                    if (isGzipResponse) BufferedInputStream(GZIPInputStream(inputStream))
                    else BufferedInputStream(inputStream)
                } catch (ffn: FileNotFoundException) {
                    val errorStream = urlConnection.errorStream
                    if (isGzipResponse) BufferedInputStream(GZIPInputStream(errorStream))
                    else BufferedInputStream(errorStream)
                }

                val rd = BufferedReader(InputStreamReader(input))
                val sb = StringBuffer()
                while (true) {
                    val line: String? = rd.readLine()
                    if (line == null)
                        break
                    else {
                        sb.append(line)
                        sb.append('\r')
                    }
                }
                rd.close()
                urlConnection.disconnect()
                // Only status 200 yields the body; any other status, including other 2xx codes,
                // gives null, as does any IOException.
                response = if (urlConnection.responseCode != 200) {
                    null
                } else {
                    sb.toString()
                }
            } catch (ex: IOException) {
                // The message is dropped, response stays null, and the connection and its streams
                // are released.
                ex.message
                urlConnection?.disconnect()
            }
            return response
        }

        @JvmStatic
        fun selectNullability(qualifiers: Set<dn.h>, own: dn.h?, isCovariant: Boolean): dn.h? {
            // FORCE_FLEXIBILITY in own overrides the set entirely; otherwise NOT_NULL is the low
            // and NULLABLE the high value passed to select.
            return if (own != dn.h.FORCE_FLEXIBILITY) {
                select(qualifiers, dn.h.NOT_NULL, dn.h.NULLABLE, own, isCovariant)
            } else {
                dn.h.FORCE_FLEXIBILITY
            }
        }

        @JvmStatic
        fun checkArgument(condition: Boolean, format: String, vararg args: Any?) {
            // The message is formatted only when the check fails, so passing format arguments
            // costs nothing on success.
            if (!condition) {
                throw IllegalArgumentException(String.format(format, *args))
            }
        }

        // Picks a single qualifier from the set, preferring the own one
        @JvmStatic
        fun <T> select(set: Set<T>, low: T, high: T, own: T?, isCovariant: Boolean): T? {
            // In covariant position the low value is preferred if present, then the high one; a
            // low value in the set conflicts with an own high value and gives null. With set
            // {NOT_NULL, NULLABLE} and own null the result is NOT_NULL.
            if (isCovariant) {
                val supertype = if (set.contains(low)) low else if (set.contains(high)) high else null
                return if (supertype == low && own == high) {
                    null
                } else {
                    own ?: supertype
                }
            }
            // Outside covariant position own is merged into the set and the result is its only
            // element, or null when there are none or several: {NOT_NULL, NULLABLE} gives null,
            // and {NULLABLE} with own NOT_NULL also gives null.
            return (if (own != null) (set + own).toSet() else set).singleOrNull()
        }

        @JvmStatic
        fun <T> ensureNotNull(value: T?, message: Any?): T {
            if (value == null) {
                // A null message becomes the text "null", because toString() on a nullable Any?
                // returns that string.
                throw NullPointerException(message.toString())
            }
            return value
        }

        @JvmStatic
        fun throwInvalidFloatingPointDecoded(lexer: cp.k_2, result: Number): Nothing {
            // Declared to return Nothing, so this compiles only because lexer.l is itself declared
            // to return Nothing; the error is reported at lexer.b_3.
            lexer.l(
                "Unexpected special floating-point value " + result +
                    ". By default, non-finite floating point values are prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'",
                lexer.b_3
            )
        }

        @JvmStatic
        fun containsType(type: b0_2, predicate: l_2<g1_2, Boolean>): Boolean {
            return d1_2.c(type, predicate)
        }

        @JvmStatic
        fun <K, V> toSingletonMap(map: Map<K, V>): Map<K, V> {
            // Uses the first entry in the map's iteration order and drops the rest; an empty map
            // makes next() throw NoSuchElementException.
            val entry = map.entries.iterator().next()
            return Collections.singletonMap(entry.key, entry.value)
        }

        // Checks whether the type or any of its non-skipped arguments uses the given constructor
        @JvmStatic
        fun containsConstructor(type: b0_2, constructor: s0_2, skippedParameters: Set<t0_2>?): Boolean {
            // The check is depth-first and any() stops at the first argument that matches.
            // Arguments whose parameter is in skippedParameters, and those with c() true, are not
            // searched.
            if (type.M0() == constructor) {
                return true
            }
            val typeParameters = (type.M0().p() as? nm.h)?.v()
            return type.L0().withIndex().any { (index, argument) ->
                val typeParameter = typeParameters?.getOrNull(index)
                val isSkipped = typeParameter != null && skippedParameters != null &&
                    skippedParameters.contains(typeParameter)
                if (!isSkipped && !argument.c()) {
                    containsConstructor(argument.type, constructor, skippedParameters)
                } else {
                    false
                }
            }
        }

        @JvmStatic
        fun getValueParameterType(parameter: gn.u, typeTable: `in`.e_2): gn.q {
            return if (parameter.q()) {
                parameter.f
            } else {
                // Here the required bit of c_3 is 8, not 0x10 as for return types, and g is the id
                // looked up in typeTable.
                if ((parameter.c_3 and 8) != 8) {
                    throw IllegalStateException("No type in ProtoBuf.ValueParameter")
                }
                typeTable.a(parameter.g)
            }
        }

        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            // toIndex equal to size is accepted, since it is an exclusive end.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        @JvmStatic
        fun wrapPrimitive(type: Class<*>): Class<*> {
            // Maps each of the eight primitive classes and void to its box; any other class,
            // including one that is already boxed, is returned unchanged.
            if (type == Int::class.javaPrimitiveType) {
                return Int::class.javaObjectType
            }
            if (type == Float::class.javaPrimitiveType) {
                return Float::class.javaObjectType
            }
            if (type == Byte::class.javaPrimitiveType) {
                return Byte::class.javaObjectType
            }
            if (type == Double::class.javaPrimitiveType) {
                return Double::class.javaObjectType
            }
            if (type == Long::class.javaPrimitiveType) {
                return Long::class.javaObjectType
            }
            if (type == Char::class.javaPrimitiveType) {
                return Char::class.javaObjectType
            }
            if (type == Boolean::class.javaPrimitiveType) {
                return Boolean::class.javaObjectType
            }
            if (type == Short::class.javaPrimitiveType) {
                return Short::class.javaObjectType
            }
            return if (type == Void.TYPE) Void::class.java else type
        }

        @JvmStatic
        fun createQualifiers(
            nullability: dn.h?,
            mutability: dn.f_2?,
            forWarning: Boolean,
            definitelyNotNull: Boolean
        ): dn.e_2 {
            // definitelyNotNull is kept only together with NOT_NULL; with NULLABLE or null
            // nullability it is dropped and false is passed.
            if (definitelyNotNull && nullability == dn.h.NOT_NULL) {
                return dn.e_2(nullability, mutability, true, forWarning)
            }
            return dn.e_2(nullability, mutability, false, forWarning)
        }

        @JvmStatic
        fun createProjection(type: b0_2, variance: h1, typeParameter: t0_2?): v0_2 {
            // When typeParameter.O() already equals the requested variance the projection is
            // INVARIANT; a null typeParameter keeps the given variance.
            return x0(if (typeParameter?.O() == variance) h1.INVARIANT else variance, type)
        }

        // Collects the type parameters used by the type, following upper bounds of the owner's parameters
        @JvmStatic
        fun collectTypeParameters(
            type: b0_2,
            ownerType: b0_2,
            result: MutableSet<t0_2>,
            skippedParameters: Set<t0_2>?
        ) {
            val classifier = type.M0().p()
            // A type parameter is added unless its constructor is the owner's; in that case its
            // upper bounds are walked instead.
            if (classifier is t0_2) {
                if (type.M0() != ownerType.M0()) {
                    result.add(classifier)
                } else {
                    for (upperBound in classifier.upperBounds) {
                        collectTypeParameters(upperBound, ownerType, result, skippedParameters)
                    }
                }
            } else {
                val typeParameters = (type.M0().p() as? nm.h)?.v()
                for ((index, argument) in type.L0().withIndex()) {
                    val typeParameter = typeParameters?.getOrNull(index)
                    val isSkipped = typeParameter != null && skippedParameters != null &&
                        skippedParameters.contains(typeParameter)
                    // Skipped parameters, arguments with c() true, classifiers already in result
                    // and the owner's constructor are not entered, which keeps the walk from
                    // revisiting what it has collected.
                    if (!isSkipped && !argument.c() &&
                        !result.contains(argument.type.M0().p()) &&
                        argument.type.M0() != ownerType.M0()
                    ) {
                        collectTypeParameters(argument.type, ownerType, result, skippedParameters)
                    }
                }
            }
        }

        // Returns null as soon as one scope cannot list its classifier names
        @JvmStatic
        fun collectClassifierNames(scopes: Iterable<vn.i>): Set<ln.e_2>? {
            // A HashSet, so a name listed by several scopes appears once; an empty iterable gives
            // an empty set, not null.
            val result = HashSet<ln.e_2>()
            for (scope in scopes) {
                val names = scope.f() ?: return null
                result.addAll(names)
            }
            return result
        }

        @JvmStatic
        fun formatOneDecimal(value: Double): String {
            // value.toString() is parsed instead of the raw double so the exact binary expansion
            // does not leak in, and DOWN truncates toward zero: 2.79 gives "2.7", -2.79 gives
            // "-2.7" and 3.0 gives "3". NaN or infinity makes the BigDecimal constructor throw
            // NumberFormatException.
            return BigDecimal(value.toString()).setScale(1, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
        }

        @JvmStatic
        fun padTwoDigits(value: Long): String {
            // 7 gives "07", 42 gives "42", and 123 is left as "123".
            return if (value < 10L) "0$value" else value.toString()
        }

        @JvmStatic
        fun getApplication(context: Context): Application {
            if (context is Application) {
                return context
            }
            var current: Context? = context
            // Follows baseContext through nested wrappers until an Application appears; reaching a
            // context that is not a ContextWrapper ends the loop and throws.
            while (current is ContextWrapper) {
                current = current.baseContext
                if (current is Application) {
                    return current
                }
            }
            throw IllegalStateException("Could not find an Application in the given context: $context")
        }

        @JvmStatic
        fun getBuiltIns(type: b0_2): km.g_2 {
            return type.M0().o()
        }

        // Capacity for a hash map that holds the expected number of entries without resizing
        @JvmStatic
        fun mapCapacity(expectedSize: Int): Int {
            // Negative sizes are returned as they are; sizes below 3 get one spare slot, so 2
            // gives 3.
            if (expectedSize < 0) {
                return expectedSize
            }
            return if (expectedSize < 3) {
                expectedSize + 1
            } else if (expectedSize < 1073741824) {
                (expectedSize / 0.75f + 1.0f).toInt()
            } else {
                Int.MAX_VALUE
            }
        }
    }

    fun inClass(internalName: String, vararg signatures: String): Set<String> {
        // A LinkedHashSet keeps the order of signatures and drops duplicates; inJavaLang("String",
        // "length()I") gives {"java/lang/String.length()I"}.
        val result = LinkedHashSet<String>()
        for (signature in signatures) {
            result.add("$internalName.$signature")
        }
        return result
    }

    fun inJavaLang(name: String, vararg signatures: String): Set<String> {
        return inClass(javaLang(name), *signatures)
    }

    fun inJavaUtil(name: String, vararg signatures: String): Set<String> {
        return inClass(javaUtil(name), *signatures)
    }

    fun javaFunction(name: String): String {
        // Returns an internal name with slashes, the form inClass and signature expect.
        return "java/util/function/$name"
    }

    fun javaLang(name: String): String {
        return "java/lang/$name"
    }

    fun javaUtil(name: String): String {
        return "java/util/$name"
    }

    override fun a(): List<f_2> {
        // One f_2 per entry of the default locale list, in its order of preference. LocaleList
        // exists only from API level 24 on.
        val locales = LocaleList.getDefault()
        val result = ArrayList<f_2>()
        for (i in 0 until locales.size()) {
            result.add(a_2(locales[i]))
        }
        return result
    }

    override fun b(languageTag: String): f_2 {
        // Locale.forLanguageTag does not throw on an ill-formed tag; it yields the well-formed
        // leading part or an undetermined locale.
        return a_2(Locale.forLanguageTag(languageTag))
    }

    fun signature(internalName: String, jvmDescriptor: String): String {
        return "$internalName.$jvmDescriptor"
    }

    fun constructors(vararg parameterDescriptors: String): Array<String> {
        // constructors("I", "Ljava/lang/String;") gives "<init>(I)V" and
        // "<init>(Ljava/lang/String;)V".
        return parameterDescriptors.map { "<init>($it)V" }.toTypedArray()
    }

    override fun t(): Any {
        val flag: h0_2 = n9.i0_2.c_3
        // The result is an Int boxed as Any.
        return y9_2.b.t().j().toInt()
    }
}

/*
 * Sorts rate items by conversion rate, highest first, because the arguments are swapped.
 */
package app.rates

import exchange.RateItem

class ConversionRateComparator<T : RateItem> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return compareValues(o2.rate.conversionRate, o1.rate.conversionRate)
    }
}

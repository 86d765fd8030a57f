package net.zenvatra.novaplus.main.screens.epg.layout

import org.threeten.bp.ZonedDateTime

class EpgListSearcher {
    fun indexOfDate(
        date: ZonedDateTime,
        items: List<EpgLayoutScope.Item>,
        lastIndex: Int?,
    ): Int {
        // A null hint, or a hint with no match nearby, falls back to the binary search.
        return lastIndex?.let { findNearestIndex(date, items, lastIndex) }
            ?: lastIndexAtOrBefore(date, items)
    }

    // Checks the guessed index and its direct neighbours before falling back to a full search.
    private fun findNearestIndex(
        date: ZonedDateTime,
        items: List<EpgLayoutScope.Item>,
        indexGuess: Int,
    ): Int? {
        val itemGuess = items.getOrNull(indexGuess)?.startEpochSecond()
        if (itemGuess == null) {
            return null
        }

        if (isCurrentItem(indexGuess, date, items)) {
            return indexGuess
        }

        // The guess starts at or after the date, so only the previous item can hold it.
        if (itemGuess >= date.toEpochSecond()) {
            val indexBeforeGuess = indexGuess - 1
            if (isCurrentItem(indexBeforeGuess, date, items)) {
                return indexBeforeGuess
            }
        }

        // The guess starts before the date, so the next item is the only other candidate.
        if (itemGuess < date.toEpochSecond()) {
            val indexAfterGuess = indexGuess + 1
            val isItemAfterGuess = isCurrentItem(indexAfterGuess, date, items)
            if (isItemAfterGuess) {
                return indexAfterGuess
            }
        }

        return null
    }

    // Binary search for the last item starting at or before the given date.
    private fun lastIndexAtOrBefore(
        date: ZonedDateTime,
        items: List<EpgLayoutScope.Item>,
    ): Int {
        var left = 0
        var right = items.size - 1

        while (left < right) {
            // Rounding mid up keeps the loop moving when left and right are adjacent.
            val mid = (left + right + 1) / 2
            if (items[mid].startEpochSecond() <= date.toEpochSecond()) {
                left = mid
            } else {
                right = mid - 1
            }
        }

        // Gives -1 for an empty list and 0 when no item starts at or before the date; e.g. starts 10,
        // 20, 30 and date 25 give 1.
        return right
    }

    private fun isCurrentItem(
        index: Int,
        date: ZonedDateTime,
        items: List<EpgLayoutScope.Item>,
    ): Boolean {
        val currentItem = items.getOrNull(index) ?: return false
        val itemAfterCurrent = items.getOrNull(index + 1)
        // An item holds the date if it starts at or before it and the next item does not start
        // at or before it; the last item holds every later date.
        val matchesStart = currentItem.startEpochSecond() <= date.toEpochSecond()
        val doesNotMatchNext = itemAfterCurrent?.startEpochSecond()?.let {
            it > date.toEpochSecond()
        } ?: true
        return matchesStart && doesNotMatchNext
    }

    private fun EpgLayoutScope.Item.startEpochSecond(): Long {
        return item.startAt.toEpochSecond()
    }
}

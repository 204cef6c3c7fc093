/*
 * Checks that BaseBatchHandler cuts a list into consecutive batches, 1000 by default or a given
 * size, and passes each batch to the callback in order. It also checks how partitionList treats an
 * exact multiple, a list that fits in one batch, an empty list and null.
 */
package kd.bos.base.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class BaseBatchHandlerTest {

    private static List<Integer> numbers(int count) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(i);
        }
        return list;
    }

    @Test
    void handleHandsOverEveryBatchInOrder() {
        List<Integer> source = numbers(2500);
        List<Integer> sizes = new ArrayList<>();
        List<Object> seen = new ArrayList<>();
        BaseBatchHandler.handle(source, batch -> {
            sizes.add(batch.size());
            seen.addAll(batch);
        });
        // 2500 items give batches of 1000, 1000 and 500. Their concatenation equals the source, so
        // order is kept and nothing is lost.
        assertEquals(Arrays.asList(1000, 1000, 500), sizes);
        assertEquals(source, seen);

        sizes.clear();
        // 5 items with size 2 give 2, 2 and then a last batch of 1.
        BaseBatchHandler.handle(numbers(5), 2, batch -> sizes.add(batch.size()));
        assertEquals(Arrays.asList(2, 2, 1), sizes);
    }

    @Test
    void partitionListEdges() {
        List<List<Integer>> exact = BaseBatchHandler.partitionList(numbers(3000), 1000);
        assertEquals(3, exact.size());
        // 3000 by 1000 gives exactly three batches with no empty tail. The last value, 2999, sits
        // at index 999 of the third batch.
        assertEquals(Integer.valueOf(2999), exact.get(2).get(999));

        List<Integer> small = numbers(1000);
        List<List<Integer>> single = BaseBatchHandler.partitionList(small, 1000);
        assertEquals(1, single.size());
        // A list no longer than one batch must come back as the same object, not a copy.
        assertSame(small, single.get(0));

        assertTrue(BaseBatchHandler.partitionList(Collections.<Integer>emptyList(), 10).isEmpty());
        // Null input must give an empty result rather than throw.
        assertTrue(BaseBatchHandler.partitionList(null, 10).isEmpty());
    }
}

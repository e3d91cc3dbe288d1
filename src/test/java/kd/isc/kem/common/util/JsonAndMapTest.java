/*
 * Checks KemJsonNodeType.getValue turning a Jackson tree into plain Java values,
 * SerializationUtils.clone deep-copying a value and, where Java serialization cannot write it,
 * converting it through Jackson, and KHashMap with MapSorter for chained building and recursive
 * key sorting. Each test builds its own input and shares no state with the others.
 */
package kd.isc.kem.common.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.MissingNode;

class JsonAndMapTest {

    @Test
    void jsonTreeBecomesJavaValues() throws IOException {
        // 1 fits an int and stays an Integer, but 12345678901 exceeds 2147483647 and becomes a
        // Long; a JSON null stays a null list entry.
        Object value = KemJsonNodeType.getValue(new ObjectMapper()
                .readTree("{\"a\":[1,12345678901,1.5,true,\"s\",null,{\"k\":2}],\"o\":{\"k\":[1]}}"));
        Map<?, ?> map = assertInstanceOf(Map.class, value);
        assertEquals(Arrays.asList(1, 12345678901L, 1.5, true, "s", null, Collections.singletonMap("k", 2)),
                map.get("a"));
        assertEquals(Collections.singletonMap("k", Collections.singletonList(1)), map.get("o"));
        // A decimal node keeps its BigDecimal, so 1.25 compares equal here only because its scale
        // of 2 survives.
        assertEquals(new BigDecimal("1.25"),
                KemJsonNodeType.getValue(JsonNodeFactory.instance.numberNode(new BigDecimal("1.25"))));
        // A missing node yields null; a binary node has no Java mapping and is refused.
        assertNull(KemJsonNodeType.getValue(MissingNode.getInstance()));
        assertThrows(UnsupportedOperationException.class,
                () -> KemJsonNodeType.getValue(JsonNodeFactory.instance.binaryNode(new byte[] {1})));
    }

    public static class Bean {
        public String getName() {
            return "x";
        }
    }

    public static class Holder implements Serializable {
        public Object value;
    }

    @Test
    void cloneCopiesDeeplyAndFallsBackToJackson() {
        HashMap<String, Object> original = new HashMap<>();
        original.put("list", new ArrayList<>(Arrays.asList(1, 2)));
        HashMap<String, Object> copy = SerializationUtils.clone(original);
        assertEquals(original, copy);
        assertNotSame(original.get("list"), copy.get("list"));

        HashMap<String, Object> withBean = new HashMap<>();
        withBean.put("bean", new Bean());
        // Bean is not Serializable, so the copy comes back as a map of its getter properties
        // rather than as a Bean.
        HashMap<String, Object> converted = SerializationUtils.clone(withBean);
        assertEquals(Collections.singletonMap("bean", Collections.singletonMap("name", "x")), converted);
        Holder holder = new Holder();
        holder.value = new Bean();
        // Holder itself is Serializable, but its field holds a Bean, so the fallback still applies
        // and the field comes back as a map.
        assertEquals(Collections.singletonMap("name", "x"), SerializationUtils.clone(holder).value);
        assertNull(SerializationUtils.clone(null));
    }

    @Test
    void mapHelpersChainAndSort() {
        // setAll(null) adds nothing and keeps the chain going, which leaves b and a, hence a size
        // of 2.
        KHashMap<String, Object> map = KHashMap.<String, Object>create().set("b", 1).setAll(null)
                .setAll(Collections.singletonMap("a", 2));
        assertEquals(2, map.size());
        assertEquals(2, map.get("a"));

        Map<String, Object> nested = new HashMap<>();
        nested.put("z", 1);
        nested.put("y", 2);
        List<Object> listOfMaps = Collections.singletonList(new KHashMap<>().set("q", 1).set("p", 2));
        Map<String, Object> sorted = MapSorter.sortNestedMapByKey(
                KHashMap.<String, Object>create().set("c", nested).set("a", listOfMaps).set("b", 3));
        assertArrayEquals(new Object[] {"a", "b", "c"}, sorted.keySet().toArray());
        assertArrayEquals(new Object[] {"y", "z"}, ((Map<?, ?>) sorted.get("c")).keySet().toArray());
        // Map equality ignores key order, so this only shows that the list's content survives
        // sorting, not how the inner map is ordered.
        assertEquals(listOfMaps, sorted.get("a"));
        // A null key cannot be compared with other keys, so sorting fails with a
        // NullPointerException.
        assertThrows(NullPointerException.class,
                () -> MapSorter.sortNestedMapByKey(Collections.singletonMap(null, 1)));
    }
}

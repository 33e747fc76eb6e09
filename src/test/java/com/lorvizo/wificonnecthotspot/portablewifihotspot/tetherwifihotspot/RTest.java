/*
 * Reads every static int field of each nested class of R by reflection, checking that no id
 * repeats, each has 0x7f as its top byte, and all fields of one nested class share a type byte
 * that no other nested class uses.
 */
package com.lorvizo.wificonnecthotspot.portablewifihotspot.tetherwifihotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

/** Checks the rules that every lookup in the resource-id table rests on. */
public class RTest {

    @Test
    public void idsAreUniqueAndEachNestedClassOwnsOneTypeByte() throws IllegalAccessException {
        Map<Integer, String> nameById = new HashMap<>();
        Map<Integer, String> classByTypeByte = new HashMap<>();
        for (Class<?> nested : R.class.getDeclaredClasses()) {
            Integer typeByte = null;
            for (Field field : nested.getDeclaredFields()) {
                // Passing null reads a static field, so an instance field or a non-int field would
                // make this throw and fail the test.
                int id = field.getInt(null);
                String name = nested.getSimpleName() + "." + field.getName();
                String earlier = nameById.put(id, name);
                assertTrue(name + " repeats the id of " + earlier, earlier == null);
                assertEquals(name + " lacks the app package byte", 0x7f, id >>> 24);
                // For 0x7f0b0012, shifting gives 0x7f0b and the mask keeps 0x0b.
                int type = (id >>> 16) & 0xff;
                // The first field of a class fixes its type byte, and later fields are only
                // compared against it.
                if (typeByte == null) {
                    typeByte = type;
                    String other = classByTypeByte.put(type, nested.getSimpleName());
                    assertTrue(nested.getSimpleName() + " shares its type byte with " + other, other == null);
                }
                assertEquals(name + " has another type byte than its class", (int) typeByte, type);
            }
        }
        // A nested class with no fields never registers a type byte, so this counts only classes
        // that hold fields.
        assertEquals("nested classes", 12, classByTypeByte.size());
    }
}

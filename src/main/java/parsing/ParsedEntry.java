/*
 * Holds one key and value with its position, nesting level and enabled flag, and builds lists of
 * such entries from parallel lists.
 */
package parsing;

import java.util.ArrayList;
import java.util.List;

public class ParsedEntry {
    private String key;
    private String value;
    private boolean enabled;
    /**
     * -1 marks position and level as unset until createEntries fills them.
     */
    private int position = -1;
    private int level = -1;

    public String getValue() {
        return value;
    }

    public int getPosition() {
        return position;
    }

    public int getLevel() {
        return level;
    }

    public String getKey() {
        return key;
    }

    /**
     * Walks keys by index, so values and positions must be at least as long: three keys and two
     * values throw on the third get. Every entry shares the given level and enabled flag.
     */
    public List<ParsedEntry> createEntries(List<String> keys, List<String> values, List<Integer> positions,int level, boolean enabled) {
        List<ParsedEntry> entries = new ArrayList<>();
        for(int i=0;i<keys.size();i++){
            ParsedEntry parsedEntry = new ParsedEntry();
            parsedEntry.key = keys.get(i);
            parsedEntry.value = values.get(i);
            parsedEntry.position = positions.get(i);
            parsedEntry.level = level;
            parsedEntry.enabled = enabled;
            entries.add(parsedEntry);
        }
        return entries;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

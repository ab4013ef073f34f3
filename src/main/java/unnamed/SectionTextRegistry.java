/*
 * Maps document section keys to display titles that can vary by document type, held in a lazily
 * built singleton. Each key holds an array of (mask, title) pairs. "~" marks the default title,
 * and any other first value is a decimal bitmask from toBitmask, where bit n-1 stands for document
 * type n. getInstance fills the map once, and findText then picks the title for a key and a
 * document type.
 */
package unnamed;

import androidx.core.util.Pair;

import java.util.HashMap;
import java.util.Objects;

public final class SectionTextRegistry {
    /**
     * Volatile, which the double-checked locking in getInstance relies on. It stays null until the
     * first call.
     */
    public static volatile SectionTextRegistry instance = null;
    public final HashMap<String, Pair[]> entries;

    /**
     * Both variants build the same empty map. Entries stay empty until populateEntries runs.
     */
    public SectionTextRegistry(int variant) {
        switch (variant) {
            case 1:
                this.entries = new HashMap<>();
                return;
            default:
                this.entries = new HashMap<>();
                return;
        }
    }

    // Turns a ";"-separated list of document types into a bitmask string, "~" when empty.
    public static String toBitmask(String versions) {
        if (versions.isEmpty()) {
            return "~";
        }

        // Example: "6;7;9;10;11;13" gives 32+64+256+512+1024+4096 = 5984. A part that is not a
        // number throws NumberFormatException.
        String[] nums = versions.split(";");
        int mask = 0;

        for (String num : nums) {
            // Math.pow returns a double, and the compound assignment narrows the sum back to int.
            mask += Math.pow(2, Integer.parseInt(num) - 1);
        }

        return String.valueOf(mask);
    }

    public static SectionTextRegistry getInstance() {
        if (instance == null) {
            synchronized (SectionTextRegistry.class){
                if (instance == null){
                    SectionTextRegistry registry = new SectionTextRegistry(0);
                    registry.populateEntries();
                    // Published only once filled, so no thread sees a half-built map.
                    instance = registry;
                }
            }
        }
        return instance;
    }

    /**
     * getInstance calls this once, before it publishes the registry. A second call only puts an
     * equal array back under each key.
     */
    public void populateEntries() {
        entries.put("YearEdition", new Pair[]{
                new Pair("~", "Год составления описания")});
        entries.put("ShowImage", new Pair[]{
                new Pair("~", "Изображения продукта")});
        entries.put("CompiledComposition", new Pair[]{
                new Pair("~", "Лекарственная форма, состав и упаковка"),
                new Pair(toBitmask("6;7;9;10;11;13"), "Форма выпуска, состав и упаковка")});
        entries.put("CategoryName", new Pair[]{
                new Pair("~", "Фармакологическая группа"),
                new Pair(toBitmask("6;7;9;10;11;13"), "Групповая принадлежность")});
        entries.put("PhInfluence", new Pair[]{
                new Pair("~", "Фармакологическое действие"),
                new Pair(toBitmask("6;7;9;10;11;13"), "Свойства")});
        entries.put("PhKinetics", new Pair[]{
                new Pair("~", "Фармакокинетика")});
        entries.put("Indication", new Pair[]{
                new Pair("~", "Показания"),
                new Pair(toBitmask("6;7;9;10;11;13"), "Область применения")});
        // Types 6, 7, 9, 10 and 11 (mask 1888) get the second title and type 13 (mask 4096) gets
        // the third. All other types fall back to the default.
        entries.put("Dosage", new Pair[]{
                new Pair("~", "Режим дозирования"),
                new Pair(toBitmask("6;7;9;10;11"), "Рекомендации по применению"),
                new Pair(toBitmask("13"), "Способ применения и дозы")});
        entries.put("SideEffects", new Pair[]{
                new Pair("~", "Побочное действие")});
        entries.put("ContraIndication", new Pair[]{
                new Pair("~", "Противопоказания")});
        entries.put("Lactation", new Pair[]{
                new Pair("~", "Беременность и лактация")});
        entries.put("SpecialInstruction", new Pair[]{
                new Pair("~", "Особые указания")});
        entries.put("OverDosage", new Pair[]{
                new Pair("~", "Передозировка")});
        entries.put("Interaction", new Pair[]{
                new Pair("~", "Лекарственное взаимодействие")});
        entries.put("StorageCondition", new Pair[]{
                new Pair("~", "Условия хранения и сроки годности")});
        entries.put("PharmDelivery", new Pair[]{
                new Pair("~", "Условия реализации")});
    }

    /**
     * Returns "" for an unknown key. A null docType throws on unboxing. docType 0 gives
     * Math.pow(2, -1) = 0.5, which the cast turns into 0, so no mask matches and the default is
     * returned.
     */
    public String findText(String sectionEntry, Integer docType) {
        Pair[] options = entries.get(sectionEntry);
        if (options == null) {
            return "";
        }

        String baseString = "";
        String docTypeString = "";

        // Options are scanned in order and the first matching mask ends the loop. For Dosage with
        // docType 13, 1888 & 4096 is 0, then 4096 & 4096 matches.
        for (Pair option : options) {
            if (Objects.equals(option.first, "~")) {
                baseString = (String) option.second;
            } else if ((Integer.parseInt((String) option.first) & (int) Math.pow(2, docType - 1)) != 0) {
                docTypeString = (String) option.second;
                break;
            }
        }

        // A matching title wins. Otherwise the default is returned, or "" when the key has no "~"
        // pair.
        if (!Objects.equals(docTypeString, "")) {
            return docTypeString;
        } else {
            return baseString;
        }
    }
}

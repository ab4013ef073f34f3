package unnamed;

import java.util.HashMap;
import java.util.Objects;

/**
 * Maps a section key to its heading options. "~" is the default, and any other key is a bitmask
 * string of the document types it overrides.
 */
public final class SectionTextRegistry {
    public static volatile SectionTextRegistry instance = null;
    public final HashMap<String, ResponseWrapper[]> entries;

    /**
     * Both variants build the same empty map; populateEntries fills it.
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

        String[] nums = versions.split(";");
        int mask = 0;

        for (String num : nums) {
            // Type n sets bit n-1. For example, "6;7;9;10;11;13" gives 32+64+256+512+1024+4096 =
            // 5984. A part that is not a number throws NumberFormatException, and a repeated type
            // adds its bit twice.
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

    public void populateEntries() {
        entries.put("YearEdition", new ResponseWrapper[]{
                new ResponseWrapper("~", "Год составления описания")});
        entries.put("ShowImage", new ResponseWrapper[]{
                new ResponseWrapper("~", "Изображения продукта")});
        entries.put("CompiledComposition", new ResponseWrapper[]{
                new ResponseWrapper("~", "Лекарственная форма, состав и упаковка"),
                new ResponseWrapper(toBitmask("6;7;9;10;11;13"), "Форма выпуска, состав и упаковка")});
        entries.put("CategoryName", new ResponseWrapper[]{
                new ResponseWrapper("~", "Фармакологическая группа"),
                new ResponseWrapper(toBitmask("6;7;9;10;11;13"), "Групповая принадлежность")});
        entries.put("PhInfluence", new ResponseWrapper[]{
                new ResponseWrapper("~", "Фармакологическое действие"),
                new ResponseWrapper(toBitmask("6;7;9;10;11;13"), "Свойства")});
        entries.put("PhKinetics", new ResponseWrapper[]{
                new ResponseWrapper("~", "Фармакокинетика")});
        entries.put("Indication", new ResponseWrapper[]{
                new ResponseWrapper("~", "Показания"),
                new ResponseWrapper(toBitmask("6;7;9;10;11;13"), "Область применения")});
        entries.put("Dosage", new ResponseWrapper[]{
                new ResponseWrapper("~", "Режим дозирования"),
                new ResponseWrapper(toBitmask("6;7;9;10;11"), "Рекомендации по применению"),
                new ResponseWrapper(toBitmask("13"), "Способ применения и дозы")});
        entries.put("SideEffects", new ResponseWrapper[]{
                new ResponseWrapper("~", "Побочное действие")});
        entries.put("ContraIndication", new ResponseWrapper[]{
                new ResponseWrapper("~", "Противопоказания")});
        entries.put("Lactation", new ResponseWrapper[]{
                new ResponseWrapper("~", "Беременность и лактация")});
        entries.put("SpecialInstruction", new ResponseWrapper[]{
                new ResponseWrapper("~", "Особые указания")});
        entries.put("OverDosage", new ResponseWrapper[]{
                new ResponseWrapper("~", "Передозировка")});
        entries.put("Interaction", new ResponseWrapper[]{
                new ResponseWrapper("~", "Лекарственное взаимодействие")});
        entries.put("StorageCondition", new ResponseWrapper[]{
                new ResponseWrapper("~", "Условия хранения и сроки годности")});
        entries.put("PharmDelivery", new ResponseWrapper[]{
                new ResponseWrapper("~", "Условия реализации")});
    }

    /**
     * Returns the first override in array order whose mask holds docType, otherwise the "~" text.
     * An unknown key gives "". docType is unboxed, so null throws.
     */
    public String findText(String sectionEntry, Integer docType) {
        ResponseWrapper[] options = entries.get(sectionEntry);
        if (options == null) {
            return "";
        }

        String baseString = "";
        String docTypeString = "";

        for (ResponseWrapper option : options) {
            if (Objects.equals(option.first, "~")) {
                baseString = (String) option.second;
            } else if ((Integer.parseInt((String) option.first) & (int) Math.pow(2, docType - 1)) != 0) {
                docTypeString = (String) option.second;
                break;
            }
        }

        // An override whose text is empty falls back to the default text.
        if (!Objects.equals(docTypeString, "")) {
            return docTypeString;
        } else {
            return baseString;
        }
    }
}

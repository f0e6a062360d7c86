/*
 * Maps a category index to a lowercased category name from the client's cached player file,
 * counting only categories with at least one entry. A null entity, a missing cache or an
 * out-of-range index gives "unknown". With hats {}, capes {x} and wings {y}, index 0 is "capes", 1
 * is "wings" and 2 is "unknown".
 */
package net.mcreator.cosmetics;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;

public class ReturnCategoryIcon {
        public static String execute(Entity entity, int categoryIndex) {
            if (entity == null) {return "unknown";}
            JsonObject cachedPlayerObject = CosmeticsManager.readCachedPlayerFile();
            if (cachedPlayerObject == null) {return "unknown";}
            List<String> availableCategories = new ArrayList<>();
            // Keys come in file order, since Gson objects keep insertion order, so indexes follow
            // the layout of cacheplayer.json.
            for (String category : cachedPlayerObject.keySet()) {
                JsonObject items = cachedPlayerObject.getAsJsonObject(category);
                if (items != null && !items.entrySet().isEmpty()) 
                	availableCategories.add(category.toLowerCase());} 
            if (categoryIndex >= 0 && categoryIndex < availableCategories.size())
            	return availableCategories.get(categoryIndex);
            return "unknown";
    }
}

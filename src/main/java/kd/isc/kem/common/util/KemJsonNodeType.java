/*
 * Turns a Jackson JsonNode into plain Java values. getValue finds the constant whose JsonNodeType
 * matches the node and calls its getVal, which casts the node and extracts the value. Arrays
 * become Lists built by calling getValue on each element, objects and POJO nodes become
 * Map<String, Object>, and strings, booleans and numbers become their boxed Java values. Null and
 * missing nodes become null, while binary nodes and node types with no matching constant raise
 * exceptions.
 */
package kd.isc.kem.common.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.BooleanNode;
import com.fasterxml.jackson.databind.node.JsonNodeType;
import com.fasterxml.jackson.databind.node.NumericNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.POJONode;
import com.fasterxml.jackson.databind.node.TextNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kd.isc.kem.common.exception.KemException;

/**
 * JsonNode类型适配
 *
 */
public enum KemJsonNodeType {

    /**
     * {@link JsonNode#getNodeType} is {@link JsonNodeType#ARRAY}
     */
    ARRAY(JsonNodeType.ARRAY) {
        @Override
        <T extends JsonNode> Object getVal(T typeNode) {
            // Recursion through getValue turns nested arrays into nested Lists; for example, [1,
            // [2, "a"]] gives a List holding Integer 1 and a List of Integer 2 and String "a".
            ArrayNode arrayNode = (ArrayNode) typeNode;
            List<Object> list = new ArrayList<>(arrayNode.size());
            for (JsonNode jsonNode : arrayNode) {
                list.add(getValue(jsonNode));
            }
            return list;
        }
    },

    /**
     * {@link JsonNode#getNodeType} is {@link JsonNodeType#BINARY}
     */
    BINARY(JsonNodeType.BINARY) {
        @Override
        <T extends JsonNode> Object getVal(T typeNode) {
            // Binary nodes are matched but rejected; the exception message is the constant name,
            // BINARY.
            throw new UnsupportedOperationException(this.name());
        }
    },

    /**
     * {@link JsonNode#getNodeType} is {@link JsonNodeType#BOOLEAN}
     */
    BOOLEAN(JsonNodeType.BOOLEAN) {
        @Override
        <T extends JsonNode> Object getVal(T typeNode) {
            BooleanNode booleanNode = (BooleanNode) typeNode;
            return booleanNode.asBoolean();
        }
    },

    /**
     * {@link JsonNode#getNodeType} is {@link JsonNodeType#MISSING}
     */
    MISSING(JsonNodeType.MISSING) {
        @Override
        <T extends JsonNode> Object getVal(T typeNode) {
            // A field absent from its parent and an explicit JSON null both map to null, so
            // callers cannot tell them apart from the result.
            return null;
        }
    },

    /**
     * {@link JsonNode#getNodeType} is {@link JsonNodeType#NULL}
     */
    NULL(JsonNodeType.NULL) {
        @Override
        <T extends JsonNode> Object getVal(T typeNode) {
            return null;
        }
    },

    /**
     * {@link JsonNode#getNodeType} is {@link JsonNodeType#OBJECT}
     */
    OBJECT(JsonNodeType.OBJECT) {
        @Override
        <T extends JsonNode> Object getVal(T typeNode) {
            ObjectNode objectNode = (ObjectNode) typeNode;
            // The whole object is converted in one step, so nested values follow JacksonUtil's
            // conversion rather than this enum's per-type rules.
            return JacksonUtil.convertValue(objectNode, new TypeReference<Map<String, Object>>() {
            });
        }
    },

    /**
     * {@link JsonNode#getNodeType} is {@link JsonNodeType#POJO}
     */
    POJO(JsonNodeType.POJO) {
        @Override
        <T extends JsonNode> Object getVal(T typeNode) {
            POJONode pojoNode = (POJONode) typeNode;
            // A POJO node is converted to a map in the same way as an object node.
            return JacksonUtil.convertValue(pojoNode, new TypeReference<Map<String, Object>>() {
            });
        }
    },

    /**
     * {@link JsonNode#getNodeType} is {@link JsonNodeType#STRING}
     */
    STRING(JsonNodeType.STRING) {
        @Override
        <T extends JsonNode> Object getVal(T typeNode) {
            TextNode textNode = (TextNode) typeNode;
            return textNode.asText();
        }
    },

    /**
     * {@link JsonNode#getNodeType} is {@link JsonNodeType#NUMBER}
     */
    NUMBER(JsonNodeType.NUMBER) {
        @Override
        <T extends JsonNode> Object getVal(T typeNode) {
            NumericNode numericNode = (NumericNode) typeNode;
            Object val;
            // The boxed type follows the node's number type; for example, 42 held as INT gives
            // Integer 42, 1.5 held as DOUBLE gives Double 1.5, and big values keep BigDecimal or
            // BigInteger precision.
            switch (numericNode.numberType()) {
                case DOUBLE:
                    val = numericNode.doubleValue();
                    break;
                case LONG:
                    val = numericNode.longValue();
                    break;
                case INT:
                    val = numericNode.intValue();
                    break;
                case FLOAT:
                    val = numericNode.floatValue();
                    break;
                case BIG_DECIMAL:
                    val = numericNode.decimalValue();
                    break;
                case BIG_INTEGER:
                    val = numericNode.bigIntegerValue();
                    break;
                default:
                    throw new KemException(KemJsonNodeType.class.getSimpleName(), "JsonNode \u201c" + numericNode + "\u201d is not supported");
            }
            return val;
        }
    }

    ;

    /**
     * The Jackson node type this constant handles; getKemJsonNodeType compares it by identity.
     */
    private final JsonNodeType jsonNodeType;

    KemJsonNodeType(JsonNodeType jsonNodeType) {
        this.jsonNodeType = jsonNodeType;
    }

    /**
     * 根据不同的jsonNodeType 获取对应的value对象
     *
     * @param typeNode
     * @return
     */
    abstract <T extends JsonNode> Object getVal(T typeNode);


    /**
     * 根据jsonNode 设置的类型 获取对应的value
     *
     * @param jsonNode
     * @param <T>
     * @return
     */
    public static <T extends JsonNode> Object getValue(T jsonNode) {
        // This is the entry point for callers, and ARRAY also calls it for each element.
        return getKemJsonNodeType(jsonNode).getVal(jsonNode);
    }

    /**
     * jsonNode 返回KemJsonNodeType
     *
     * @param jsonNode
     * @param <T>
     * @return
     */
    private static <T extends JsonNode> KemJsonNodeType getKemJsonNodeType(T jsonNode) {
        // Scans every constant in declaration order and takes the first match; a node type that no
        // constant lists throws KemException with the node in the message.
        return Arrays.stream(KemJsonNodeType.values())
                .filter(it -> it.jsonNodeType == jsonNode.getNodeType())
                .findFirst()
                .orElseThrow(() -> new KemException(KemJsonNodeType.class.getSimpleName(), "JsonNode \u201c" + jsonNode + "\u201d is not supported"));
    }

}
